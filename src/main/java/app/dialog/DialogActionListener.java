/*
 * One click listener serves two unrelated views: kind picks the behavior, and owner and target
 * carry the objects that behavior needs. Kind 0 is the notify dialog's close button; it reports
 * the close to the dialog's callback, if there is one, and then dismisses the dialog. Any other
 * kind reads the address shown in a server list row and hands web addresses to the system.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.databinding.ServerItemBase;

import app.lanrira.ServerAddrAdapter;

import checks.ArgumentChecksKt;

import text.StringUtils;

public final class DialogActionListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Owner and target must match the kind; a mismatched pair fails with a
                // ClassCastException on these casts.
                NotifyDialog notifyDialog = (NotifyDialog) owner;
                Dialog dialog = (Dialog) target;
                ArgumentChecksKt.checkNotNullParameter("this$0", notifyDialog);
                ArgumentChecksKt.checkNotNullParameter("$this_apply", dialog);
                NotifyCallback notifyCallback = notifyDialog.callback;
                if (notifyCallback != null) {
                    // The callback runs before dismissal, while the dialog is still showing.
                    notifyCallback.onClose();
                }
                dialog.dismiss();
                return;
            default:
                // Opens the server address in a browser when it is a web URL.
                ServerItemBase serverItemBase = (ServerItemBase) owner;
                ServerAddrAdapter serverAddrAdapter = (ServerAddrAdapter) target;
                ArgumentChecksKt.checkNotNullParameter("$this_with", serverItemBase);
                ArgumentChecksKt.checkNotNullParameter("this$0", serverAddrAdapter);
                String address = serverItemBase.serverAddress.getText().toString();
                if (StringUtils.startsWith(address, "http://") || StringUtils.startsWith(address, "https://")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(address));
                    // Needed because the adapter's context may not be an Activity, and starting an
                    // activity from a context that is not an Activity requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    serverAddrAdapter.context.startActivity(intent);
                    return;
                }
                return;
        }
    }

    public DialogActionListener(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
