package com.telrenor.esp.ui.main;

import static com.telrenor.esp.ui.main.Screens.destination;
import static com.telrenor.esp.ui.main.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.databinding.ImageBindingBase;

import com.telrenor.esp.ui.main.intro.IntroFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The launcher opens on the intro with its image, then goes on to the main screen.
    @Test
    public void startShowsTheIntroThenTheMainScreen() throws Exception {
        try (ActivityController<FragmentActivity> app = Screens.launch()) {
            FragmentActivity activity = app.get();
            assertTrue(destination(activity) instanceof IntroFragment);
            ImageView logo = ((ImageBindingBase) ((IntroFragment) destination(activity)).binding).logoImage;
            waitFor("the intro image", () -> logo.getDrawable() instanceof PictureDrawable);
            assertEquals(240, logo.getDrawable().getIntrinsicWidth());

            waitFor("the main screen", () -> destination(activity) instanceof MainFragment);
        }
    }
}
