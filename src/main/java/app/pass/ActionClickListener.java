/*
 * Routes a dialog button click to one of several screens or dialogs, chosen by the integer passed
 * at construction. Each instance pairs an action number with the object that owns the dialog.
 * onClick casts that object to the type the number expects, then runs that owner's response:
 * opening a store page, handing a null result to a callback, finishing the hosting activity,
 * choosing an auth type, or tearing down an active VPN connection.
 */
package app.pass;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.cert.ui.CreateCertPasswordDialog;
import app.dialog.AuthChoiceListener;
import app.dialog.AuthDialog;
import app.dialog.ChangePasswordDialog;
import app.main.PortalSession;
import app.lanrira.LanriRaFragment;

import com.telrenor.esp.ui.main.MainFragment;
import com.telrenor.esp.ui.main.MainViewModel;
import com.telrenor.esp.ui.main.intro.IntroFragment;

import checks.ArgumentChecksKt;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final Object target;

    public ActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    // actionId selects which owner's button handling runs; target is that owner
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.actionId;
        Object owner = this.target;
        // The action number and the target's type must agree, or the cast fails with a
        // ClassCastException. Any number other than 0 to 5, negatives included, falls to the
        // default branch.
        switch (action) {
            case 0:
                PassQrLauncher passQrLauncher = (PassQrLauncher) owner;
                ArgumentChecksKt.checkNotNullParameter("this$0", passQrLauncher);
                // Opens the store listing of the separate pass app; PassQrLauncher creates action
                // 0 for its not-installed confirmation.
                passQrLauncher.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.telrenor.bluemax.pass")));
                return;
            case 1:
                CreateCertPasswordDialog createCertPasswordDialog = (CreateCertPasswordDialog) owner;
                ArgumentChecksKt.checkNotNullParameter("this$0", createCertPasswordDialog);
                createCertPasswordDialog.callback.onResult(null);
                return;
            case 2:
                MainFragment mainFragment = (MainFragment) owner;
                ArgumentChecksKt.checkNotNullParameter("this$0", mainFragment);
                // getActivity returns null once the fragment is detached, and in that case the
                // click does nothing.
                Activity mainActivity = mainFragment.getActivity();
                if (mainActivity != null) {
                    mainActivity.finish();
                    return;
                }
                return;
            case 3:
                IntroFragment introFragment = (IntroFragment) owner;
                ArgumentChecksKt.checkNotNullParameter("this$0", introFragment);
                Activity introActivity = introFragment.getActivity();
                if (introActivity != null) {
                    introActivity.finish();
                    return;
                }
                return;
            case 4:
                AuthDialog authDialog = (AuthDialog) owner;
                ArgumentChecksKt.checkNotNullParameter("this$0", authDialog);
                ((AuthChoiceListener) authDialog.listener).selectAuthType(0);
                return;
            case 5:
                ChangePasswordDialog changePasswordDialog = (ChangePasswordDialog) owner;
                ArgumentChecksKt.checkNotNullParameter("this$0", changePasswordDialog);
                // Both arguments are null, so the callback receives no passwords from this button.
                changePasswordDialog.callback.changePassword(null, null);
                return;
            default:
                LanriRaFragment lanriRaFragment = (LanriRaFragment) owner;
                ArgumentChecksKt.checkNotNullParameter("this$0", lanriRaFragment);
                MainViewModel viewModel = lanriRaFragment.getViewModel();
                // Does nothing unless a VPN is active. Otherwise it clears the view model's flag,
                // marks the session as disconnecting, and only then asks the VPN client to
                // disconnect.
                if (viewModel.vpnActive) {
                    viewModel.setVpnActive(false);
                    PortalSession portalSession = viewModel.vpnRepository;
                    portalSession.disconnecting.set(true);
                    portalSession.getVpnClient().vpnDisconnect();
                    return;
                }
                return;
        }
    }
}
