package com.telrenor.esp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

/** The app's message, confirm and progress dialogs, each shown at once. */
public final class MessageDialogs {
    private MessageDialogs() {
    }

    // a message box with one OK button
    public static AlertDialog showMessage(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    // a message box with one OK button that calls okListener
    public static AlertDialog showMessage(Context context, String message, DialogInterface.OnClickListener okListener) {
        return showConfirm(context, null, message, null, okListener, null, null, 5);
    }

    // a message box with a confirm and a cancel button; mask bit 0: no title, bit 2: the confirm text is OK
    public static AlertDialog showConfirm(Context context, String title, String message, String positiveText,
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

    // a progress dialog that only the code closes
    public static Dialog showProgress(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
