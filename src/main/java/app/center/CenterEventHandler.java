/*
 * Turns login and registration callbacks into actions on the one CenterViewModel it holds. An
 * error becomes either an AlreadyLoginEvent submission or a dialog, a QR image starts an
 * asynchronous key collection, and login state toggles a progress indicator.
 */
package app.center;

import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.api.LANRIRAConst;

import checks.ArgumentChecksKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CenterEventHandler {
    public final CenterViewModel model;

    public final void onError(int code, String msg) {
        ArgumentChecksKt.checkNotNullParameter("msg", msg);
        // 261 reports an account that is already logged in
        if (code == LANRIRAConst.LANRIRA_ALREADY_LOGIN_FAILED) {
            // The early return keeps this code from also showing a dialog; every other code shows
            // msg in one.
            CenterViewModel.submitLogin(this.model, new AlreadyLoginEvent(msg));
            return;
        }

        this.model.processAction(new ShowDialog(msg));
    }

    public final void register(String qrImage) {
        ArgumentChecksKt.checkNotNullParameter("qrImage", qrImage);
        // Cleared before the coroutine is launched, so the model no longer holds the previous
        // image while the new registration runs.
        this.model.fidoQrImage = "";
        QrRegister qrRegister = new QrRegister(qrImage);
        // Runs in the view model's scope, so register returns at once and the collection is
        // cancelled along with that scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new CertKeyCollector(this.model, qrRegister));
    }

    public final void notifyLoginState(boolean visible) {
        this.model.processAction(new ShowProgress(visible));
    }

    public CenterEventHandler(CenterViewModel model) {
        this.model = model;
    }
}
