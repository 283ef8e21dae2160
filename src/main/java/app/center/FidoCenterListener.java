package app.center;

import checks.ArgumentChecksKt;

import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.interfaces.IFIDOCenter;

/**
 * Receives FIDO results from the SDK. Each handler clears the login state before acting.
 */
public final class FidoCenterListener implements IFIDOCenter {
    public final CertLoader presenter;

    public FidoCenterListener(final CertLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorMessage(final int code, final String s) {
        ArgumentChecksKt.checkParameterNotNull("msg", s);
        final CertLoader presenter = this.presenter;
        presenter.callback.notifyLoginState(false);
        presenter.callback.onError(code, s);
    }

    @Override
    public final void onFidoCenterLogin(final String s) {
        ArgumentChecksKt.checkParameterNotNull("qrImage", s);
        final CertLoader presenter = this.presenter;
        presenter.callback.notifyLoginState(false);
        final CenterEventHandler callback = presenter.callback;
        callback.getClass();
        final CenterViewModel model = callback.model;
        model.getClass();
        // The string is stored as fidoQrImage before LoginEvent(4) is submitted.
        model.fidoQrImage = s;
        CenterViewModel.submitLogin(model, new LoginEvent(4));
    }

    @Override
    public final void onReceiveFidoQrImage(final String s) {
        ArgumentChecksKt.checkParameterNotNull("qrImage", s);
        final CertLoader presenter = this.presenter;
        presenter.callback.notifyLoginState(false);
        // The QR image string is passed straight to register.
        presenter.callback.register(s);
    }
}
