/*
 * A dialog button listener for the login fragment, where index picks the action. 0 sets the
 * session's force state and asks the VPN client for a forced login. 1 asks for an unforced login.
 * Any other value opens this app's system settings page.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import checks.ArgumentChecksKt;

import app.main.PortalSession;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final LoginFragment host;
    public final int index;
    public SettingsClickListener(LoginFragment host, int index) {
        this.index = index;
        this.host = host;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (index) {
            case 0:
                ArgumentChecksKt.checkNotNullParameter("this$0", host);
                PortalSession repository = host.getViewModel().vpnRepository;
                // The flag is set before the client call, so it is already true when the forced
                // login starts.
                repository.forceState.set(true);
                repository.getVpnClient().vpnLoginForced(true);
                break;
            case 1:
                ArgumentChecksKt.checkNotNullParameter("this$0", host);
                host.getViewModel().vpnRepository.getVpnClient().vpnLoginForced(false);
                return;
            default:
                // Opens the system settings page of this app.
                ArgumentChecksKt.checkNotNullParameter("this$0", host);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Builds a package: URI from this app's package name, which tells the settings
                // screen whose details page to open.
                intent.setData(Uri.fromParts("package", host.requireContext().getPackageName(), null));
                host.startActivity(intent);
                break;
        }
    }
}
