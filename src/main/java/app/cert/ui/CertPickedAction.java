package app.cert.ui;

import android.app.Activity;
import android.content.Intent;

import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.esp.ui.center.cert.CertSelectFragment;
import com.telrenor.sslvpnsdk.api.CertInfoData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The picked certificate, once its password matched: for a login it goes back as CERT_INFO and the
 * picker closes; in the centre it is registered as the user's public certificate.
 */
public final class CertPickedAction implements Function0<Unit> {
    public final CertSelectFragment fragment;
    public final CertInfoData certInfo;

    public CertPickedAction(CertSelectFragment fragment, CertInfoData certInfo) {
        this.fragment = fragment;
        this.certInfo = certInfo;
    }

    @Override
    public Unit invoke() {
        CenterViewModel model = fragment.getViewModel();
        if (!model.forLogin) {
            model.getLoginModule().callback.notifyLoginState(true);
            model.getLoginModule().getCertApi().certPublicRegistration(certInfo.getFilePath() + "/" + certInfo.getDerFileName(),
                    certInfo.getFilePath() + "/" + certInfo.getKeyFileName(), certInfo.certType);
            return Unit.INSTANCE;
        }
        Activity activity = fragment.requireActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("CERT_INFO", certInfo));
        activity.finish();
        return Unit.INSTANCE;
    }
}
