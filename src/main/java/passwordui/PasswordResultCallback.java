package passwordui;

import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.esp.ui.center.cert.CertStatusFragment;

import app.center.CertLoader;
import callbacks.DialogCallback;

/**
 * The new private certificate's password: creating it for the centre's user, as the status screen
 * asked. A cancelled prompt creates nothing.
 */
public final class PasswordResultCallback implements DialogCallback {
    public final CertStatusFragment fragment;

    public PasswordResultCallback(CertStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String password) {
        if (password == null) {
            return;
        }
        CenterViewModel viewModel = this.fragment.getViewModel();
        CertLoader loader = viewModel.getLoginModule();
        loader.callback.notifyLoginState(true);
        loader.getCertApi().certPrivateCreate((String) viewModel.titleText.getValue(), password, null);
    }
}
