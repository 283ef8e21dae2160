/*
 * Passes a QR image to a separate pass app and listens for that app's result broadcast.
 * sendQrRequest first checks that the pass app is installed. If it is not, it shows a confirm
 * dialog whose confirm button opens the store page through ActionClickListener action 0. Otherwise
 * it registers resultReceiver for result broadcasts and starts the pass app's QR activity, with
 * the mode and image as extras.
 */
package app.pass;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.telrenor.esp.R;

import app.dialog.MainResultHandler;
import app.dispatch.MultiReceiver;

import checks.ArgumentChecksKt;

import notification.NotificationChannelHelper;

public final class PassQrLauncher {
    public final Context context;
    public final MainResultHandler resultHandler;
    public final MultiReceiver resultReceiver;

    public PassQrLauncher(Context context, MainResultHandler resultHandler) {
        this.context = context;
        this.resultHandler = resultHandler;
        this.resultReceiver = new MultiReceiver(2, this);
    }

    public final void sendQrRequest(String reqMode, String qrImage) {
        Context context = this.context;
        ArgumentChecksKt.checkNotNullParameter("<this>", context);
        // A null launch intent means the package is absent or has no launchable activity.
        if (context.getPackageManager().getLaunchIntentForPackage("com.telrenor.bluemax.pass") == null) {
            // The pass app is missing: offer to open its store page
            String message = context.getString(R.string.not_installed_bluemax_pass);
            ArgumentChecksKt.checkNotNullExpressionValue("context.getString(R.stri\u2026t_installed_bluemax_pass)", message);
            ActionClickListener storeListener = new ActionClickListener(0, this);
            String cancelText = context.getString(R.string.cancel);
            ArgumentChecksKt.checkNotNullExpressionValue("context.getString(R.string.cancel)", cancelText);
            com.telrenor.esp.MessageDialogs.showConfirm(context, null, message, null, storeListener, cancelText, null, 37);
            return;
        }
        // A failed registration is only logged and the request is still sent, so its result
        // broadcast would go unheard.
        try {
            IntentFilter intentFilter = new IntentFilter("com.telrenor.bluemax.pass.PASS_RESULT");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelHelper.registerReceiver(context, this.resultReceiver, intentFilter);
            } else {
                // Before API 26, a sender must hold the INTERNET permission for its broadcast to
                // reach this receiver; the null handler delivers on the main thread.
                context.registerReceiver(this.resultReceiver, intentFilter, "android.permission.INTERNET", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("com.telrenor.bluemax.pass.QR_IMAGE");
        intent.putExtra("REQ_MODE", reqMode);
        intent.putExtra("QR_IMAGE", qrImage);
        // Starting an activity from a non-activity context fails without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
