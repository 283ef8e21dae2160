/*
 * Receives certificate-centre callbacks from the SDK and turns them into changes on the
 * CenterViewModel, which it reaches through the CertLoader's callback. Every callback first calls
 * notifyLoginState(false). It then does one of these: updates and republishes model.certList,
 * submits a login event, shows a message, or forwards an error. New certificates are inserted at
 * index 0, so the newest appears first. Unregistration only clears the matching entry's isUse flag
 * and leaves the entry in the list.
 */
package app.center;

import checks.ArgumentChecksKt;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.api.CertInfoData;
import com.telrenor.sslvpnsdk.interfaces.ICertCenter;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CertCenterListener implements ICertCenter {
    public final CertLoader presenter;

    public CertCenterListener(final CertLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCertCenterLogin(final ArrayList<CertInfoData> certList) {
        ArgumentChecksKt.checkNotNullParameter("certList", certList);
        presenter.callback.notifyLoginState(false);
        final CenterEventHandler callback = presenter.callback;
        final CenterViewModel model = callback.model;
        // The SDK's list replaces the model's list by reference, so later inserts at index 0
        // change this same ArrayList.
        model.certList = certList;
        // The list is stored before event 3 is submitted, so whatever handles the event already
        // sees it.
        CenterViewModel.submitLogin(model, new LoginEvent(3));
    }

    @Override
    public final void onCertPrivateCreate(final CertInfoData certInfoData) {
        ArgumentChecksKt.checkNotNullParameter("certInfo", certInfoData);
        presenter.callback.notifyLoginState(false);
        final CenterEventHandler callback = presenter.callback;
        final CenterViewModel model = callback.model;
        // The new private certificate goes to the front before the list is republished, so it
        // heads the list.
        model.certList.add(0, certInfoData);
        // loadCerts receives a CheckedDataUpdate that wraps the same list object the model holds.
        CenterViewModel.loadCerts(model, new CheckedDataUpdate(model.certList));
        final String string = model.getApplication().getString(R.string.private_cert_reg_complete);
        ArgumentChecksKt.checkNotNullExpressionValue("context.getString(R.stri\u2026rivate_cert_reg_complete)", string);
        // The completion text comes from resources through the view model's Application context.
        model.processAction(new ShowDialog(string));
    }

    @Override
    public final void onCertPrivateDownload(final CertInfoData certInfoData) {
        ArgumentChecksKt.checkNotNullParameter("certInfo", certInfoData);
        presenter.callback.notifyLoginState(false);
        final CenterViewModel model = presenter.callback.model;
        final String string = model.getApplication().getString(R.string.private_cert_download_complete);
        ArgumentChecksKt.checkNotNullExpressionValue("context.getString(R.stri\u2026e_cert_download_complete)", string);
        // A download leaves the list unchanged; only the completion message is shown.
        model.processAction(new ShowDialog(string));
    }

    @Override
    public final void onCertPublicRegistration(final CertInfoData certInfoData) {
        ArgumentChecksKt.checkNotNullParameter("certInfo", certInfoData);
        presenter.callback.notifyLoginState(false);
        final CenterEventHandler callback = presenter.callback;
        final CenterViewModel model = callback.model;
        model.certList.add(0, certInfoData);
        // A settings collector with the shared CenterDefaults is launched in the view model's
        // scope. It runs on its own, alongside the loadCerts call that follows.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertSettingsCollector(model, CenterDefaults.INSTANCE));
        CenterViewModel.loadCerts(model, new CheckedDataUpdate(model.certList));
    }

    @Override
    public final void onCertUnregistration(final int certId) {
        presenter.callback.notifyLoginState(false);
        final CenterViewModel model = presenter.callback.model;
        // Linear search that stops at the first entry whose certId matches.
        final Iterator<CertInfoData> iterator = model.certList.iterator();
        CertInfoData element;
        while (true) {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }
            element = iterator.next();
            if (element.certId == certId) {
                break;
            }
        }
        final CertInfoData certInfoData = element;
        // An unknown certId leaves every entry unchanged, but the list is still republished below.
        if (certInfoData != null) {
            certInfoData.isUse = false;
        }
        CenterViewModel.loadCerts(model, new CheckedDataUpdate(model.certList));
    }

    @Override
    public final void onErrorMessage(final int code, final String msg) {
        ArgumentChecksKt.checkNotNullParameter("msg", msg);
        presenter.callback.notifyLoginState(false);
        // The error code and text are forwarded unchanged after the login state is cleared.
        presenter.callback.onError(code, msg);
    }
}
