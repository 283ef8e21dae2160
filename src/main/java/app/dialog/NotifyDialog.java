/*
 * Builds a notice dialog from the bundled notify.html template and shows the result in a WebView.
 * The message and a base64 background image are put into the template's placeholders. The dialog
 * has no title and cannot be cancelled. It closes through its close button, which notifies the
 * callback first. It is only created here, not shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.telrenor.esp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import checks.ArgumentChecksKt;

public final class NotifyDialog {
    public Dialog dialog;
    public final NotifyCallback callback;

    public NotifyDialog(Context context, String message, String base64BgImage, NotifyCallback callback) {
        ArgumentChecksKt.checkNotNullParameter("message", message);
        ArgumentChecksKt.checkNotNullParameter("base64BgImage", base64BgImage);
        this.callback = callback;
        // Fills the placeholders of the bundled HTML template.
        String template = util.TextFiles.readAsset(context, "notify.html");
        Pattern messagePattern = Pattern.compile("\\{\\{message\\}\\}");
        ArgumentChecksKt.checkNotNullExpressionValue("compile(pattern)", messagePattern);
        // Only the first {{message}} is replaced. quoteReplacement keeps any $ or backslash in the
        // message literal, instead of reading it as a group reference.
        String withMessage = messagePattern.matcher(template).replaceFirst(Matcher.quoteReplacement(message));
        ArgumentChecksKt.checkNotNullExpressionValue("nativePattern.matcher(in\u2026replaceFirst(replacement)", withMessage);
        Pattern imagePattern = Pattern.compile("\\{\\{b64image\\}\\}");
        ArgumentChecksKt.checkNotNullExpressionValue("compile(pattern)", imagePattern);
        // Only the first {{b64image}} marker is filled.
        String html = imagePattern.matcher(withMessage).replaceFirst(base64BgImage);
        ArgumentChecksKt.checkNotNullExpressionValue("nativePattern.matcher(in\u2026replaceFirst(replacement)", html);
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notify_webview);
        ((Button) dialog.findViewById(R.id.notifyCloseBtn)).setOnClickListener(new DialogActionListener(this, 0, dialog));
        ((WebView) dialog.findViewById(R.id.notifyWebView)).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // Back presses do not close it, so the close button is the way out.
        dialog.setCancelable(false);
        this.dialog = dialog;
    }
}
