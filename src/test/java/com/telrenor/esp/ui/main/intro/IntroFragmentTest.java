package com.telrenor.esp.ui.main.intro;

import static com.telrenor.esp.ui.main.Screens.destination;
import static com.telrenor.esp.ui.main.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.main.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class IntroFragmentTest {

    // A device built with test keys counts as rooted: the intro says so, stays, and OK ends the app.
    @Test
    public void rootedDeviceGetsTheErrorAndOkEndsTheApp() throws Exception {
        ShadowBuild.setTags("test-keys");
        try (ActivityController<FragmentActivity> app = Screens.launch()) {
            FragmentActivity activity = app.get();
            waitFor("the root dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.rooting_device_error),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertTrue(destination(activity) instanceof IntroFragment);

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the app to end", activity::isFinishing);
        }
    }
}
