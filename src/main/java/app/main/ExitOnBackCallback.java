/*
 * Each back press on the main screen dismisses whatever dialog the fragment holds in firstDialog
 * and puts an exit confirmation there, whose confirm button runs ActionClickListener kind 2.
 */
package app.main;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;

import app.pass.ActionClickListener;

import com.telrenor.esp.MessageDialogs;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.main.MainFragment;

/**
 * Back on the main screen asks before the app closes.
 */
public final class ExitOnBackCallback extends OnBackPressedCallback {
    public final MainFragment fragment;

    public ExitOnBackCallback(MainFragment fragment) {
        // Enabled from the start, so it takes every back press while it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        Context context = fragment.getContext();
        // Without a context the fragment is detached, and no dialog can be built.
        if (context == null) {
            return;
        }
        if (fragment.firstDialog != null) {
            fragment.firstDialog.dismiss();
        }
        fragment.firstDialog = MessageDialogs.showConfirm(context, null, fragment.getString(R.string.exit_msg), null,
                new ActionClickListener(2, fragment), fragment.getString(R.string.cancel), null, 5);
    }
}
