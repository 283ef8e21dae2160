package com.bumptech.glide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import androidx.lifecycle.AndroidViewModel;

import com.google.android.material.internal.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.internal.ProgressionUtilKt;

public final class c_2 {
    private c_2() {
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

    // the last value of the progression start..end by step (kotlin ProgressionUtilKt)
    public static int I(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    // density-independent pixels to pixels (Material ViewUtils.dpToPx)
    public static float n(Context context, int dp) {
        return ViewUtils.dpToPx(context, dp);
    }

    // the whole text of an asset, read as UTF-8
    public static String w(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    // the application context of a view model (AndroidViewModel.getApplication)
    public static Context x(AndroidViewModel viewModel) {
        return viewModel.getApplication();
    }
}
