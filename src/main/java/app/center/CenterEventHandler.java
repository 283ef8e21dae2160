package app.center;

import com.telrenor.esp.ui.center.CenterViewModel;

import checks.ArgumentChecksKt;
import androidx.lifecycle.ViewModelKt;

/**
 * Turns login and registration callbacks into view model actions.
 */
public final class CenterEventHandler {
    public final CenterViewModel model;

    public final void onError(int i, String str) {
        ArgumentChecksKt.checkNotNullParameter("msg", str);
        CenterViewModel centerViewModel = this.model;
        // 261 reports an account that is already logged in
        if (i == 261) {
            CenterViewModel.submitLogin(centerViewModel, new AlreadyLoginEvent(str));
            return;
        }

        centerViewModel.processAction(new ShowDialog(str));
    }

    public final void register(String str) {
        ArgumentChecksKt.checkNotNullParameter("qrImage", str);
        CenterViewModel centerViewModel = this.model;
        // The pending certificate name is cleared before the register event is sent.
        centerViewModel.fidoQrImage = "";
        QrRegister qrRegister = new QrRegister(str);
        com.bumptech.glide.d_2.A(ViewModelKt.getViewModelScope(centerViewModel), null,
                new CertKeyCollector(centerViewModel, qrRegister), 3);
    }

    public final void notifyLoginState(boolean visible) {
        this.model.processAction(new ShowProgress(visible));
    }

    public CenterEventHandler(CenterViewModel centerViewModel) {
        this.model = centerViewModel;
    }
}
