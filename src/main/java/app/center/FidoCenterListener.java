/*
 * Handles FIDO-centre callbacks from the SDK. Each one first clears the login state through the
 * CertLoader's callback. A login stores the QR image string on the view model and submits login
 * event 4. A received QR image is passed to the callback's register. An error is forwarded with
 * its code.
 */
package app.center;

import checks.ArgumentChecksKt;

import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.interfaces.IFIDOCenter;

public final class FidoCenterListener implements IFIDOCenter {
    public final CertLoader presenter;

    public FidoCenterListener(final CertLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorMessage(final int code, final String msg) {
        ArgumentChecksKt.checkNotNullParameter("msg", msg);
        // The login state is cleared before the error is reported.
        presenter.callback.notifyLoginState(false);
        presenter.callback.onError(code, msg);
    }

    @Override
    public final void onFidoCenterLogin(final String qrImage) {
        ArgumentChecksKt.checkNotNullParameter("qrImage", qrImage);
        presenter.callback.notifyLoginState(false);
        final CenterEventHandler callback = presenter.callback;
        final CenterViewModel model = callback.model;
        // The string is stored as fidoQrImage before LoginEvent(4) is submitted.
        model.fidoQrImage = qrImage;
        CenterViewModel.submitLogin(model, new LoginEvent(4));
    }

    @Override
    public final void onReceiveFidoQrImage(final String qrImage) {
        ArgumentChecksKt.checkNotNullParameter("qrImage", qrImage);
        presenter.callback.notifyLoginState(false);
        // Unlike the login path, this one leaves the view model alone and passes the string
        // straight to register.
        presenter.callback.register(qrImage);
    }
}
