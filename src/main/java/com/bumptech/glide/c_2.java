package com.bumptech.glide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import androidx.lifecycle.AndroidViewModel;

import kotlin.internal.ProgressionUtilKt;

public final class c_2 {
    private c_2() {
    }

    // the last value of the progression start..end by step (kotlin ProgressionUtilKt)
    public static int I(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    // a message box with one OK button, shown at once
    public static AlertDialog d0(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    // a message box with a confirm and a cancel button, shown at once; mask bit 0: no title, bit 2: the confirm text is OK
    public static AlertDialog f0(Context context, String title, String message, String positiveText,
            DialogInterface.OnClickListener positiveListener, String negativeText,
            DialogInterface.OnClickListener negativeListener, int mask) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if ((mask & 1) == 0 && title != null) {
            builder.setTitle(title);
        }
        if ((mask & 4) != 0 || positiveText == null) {
            positiveText = context.getString(android.R.string.ok);
        }
        return builder.setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener).show();
    }

    // a progress dialog that only the code closes, shown at once
    public static Dialog g0(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    // the application context of a view model (AndroidViewModel.getApplication)
    public static Context x(AndroidViewModel viewModel) {
        return viewModel.getApplication();
    }
}
