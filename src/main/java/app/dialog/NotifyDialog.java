package app.dialog;

import android.app.Dialog;
import android.content.Context;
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
        Pattern pattern = Pattern.compile("\\{\\{message\\}\\}");
        ArgumentChecksKt.checkNotNullExpressionValue("compile(pattern)", pattern);
        String replaceFirst = pattern.matcher(template).replaceFirst(Matcher.quoteReplacement(message));
        ArgumentChecksKt.checkNotNullExpressionValue("nativePattern.matcher(in\u2026replaceFirst(replacement)", replaceFirst);
        Pattern pattern2 = Pattern.compile("\\{\\{b64image\\}\\}");
        ArgumentChecksKt.checkNotNullExpressionValue("compile(pattern)", pattern2);
        String replaceFirst2 = pattern2.matcher(replaceFirst).replaceFirst(base64BgImage);
        ArgumentChecksKt.checkNotNullExpressionValue("nativePattern.matcher(in\u2026replaceFirst(replacement)", replaceFirst2);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_notify_webview);
        ((Button) dialog.findViewById(R.id.notifyCloseBtn)).setOnClickListener(new DialogActionListener(this, 0, dialog));
        ((WebView) dialog.findViewById(R.id.notifyWebView)).loadDataWithBaseURL(null, replaceFirst2, "text/html", "utf-8", null);
        dialog.setCancelable(false);
        this.dialog = dialog;
    }
}
