/*
 * Handles OTP-centre callbacks from the SDK and prepares the CenterViewModel for OTP login. Each
 * callback first clears the login state through the CertLoader's callback. On login, the model's
 * otpSubType picks the path. The MOBILE_OTP_TELRENOR path fills the digit fields from the key and
 * submits event 1. The MOBILE_OTP_GOOGLE path stores the key, or a generated one, and submits
 * event 2. Registration results appear as a message dialog, and errors are forwarded with their
 * code; neither changes the stored keys.
 */
package app.center;

import checks.ArgumentChecksKt;

import com.elvatra.CkPrng;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.api.LANRIRAConst;
import com.telrenor.sslvpnsdk.interfaces.IOTPCenter;

import kotlinx.coroutines.flow.MutableStateFlow;

import text.StringUtils;

public final class OtpCenterListener implements IOTPCenter {
    public final CertLoader presenter;

    public OtpCenterListener(final CertLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorMessage(final int code, final String msg) {
        ArgumentChecksKt.checkNotNullParameter("msg", msg);
        presenter.callback.notifyLoginState(false);
        presenter.callback.onError(code, msg);
    }

    /**
     * Only otpSubType 11 and 14 are handled. Any other value returns without submitting a login
     * event.
     */
    @Override
    public final void onOtpCenterLogin(final String key) {
        ArgumentChecksKt.checkNotNullParameter("key", key);
        final CenterEventHandler callback = presenter.callback;
        callback.notifyLoginState(false);
        final CenterViewModel model = callback.model;
        final int otpSubType = model.otpSubType;
        // The Telrenor path is the else branch below; the Google path is nested inside this check.
        if (otpSubType != LANRIRAConst.MOBILE_OTP_TELRENOR) {
            if (otpSubType != LANRIRAConst.MOBILE_OTP_GOOGLE) {
                return;
            }
            // isNewGoogleOtpKey records whether the server's key was blank.
            model.isNewGoogleOtpKey.setValue(StringUtils.isBlank(key));
            String otpKey = key;
            // Without a key from the server a new random base32 key is generated.
            if (StringUtils.isBlank(key)) {
                otpKey = new CkPrng().genRandom(20, "base32");
                ArgumentChecksKt.checkNotNullExpressionValue("prng.genRandom(20, \"base32\")", otpKey);
            }
            // googleOtpKey holds either the server's key or the generated one by the time event 2
            // is submitted.
            model.googleOtpKey = otpKey;
            CenterViewModel.submitLogin(model, new LoginEvent(2));
            return;
        }
        else {
            final MutableStateFlow isNewOtpKey = model.isNewOtpKey;
            // When the key is blank, isNewOtpKey becomes true and the digit fields keep their
            // previous values.
            isNewOtpKey.setValue(StringUtils.isBlank(key));
            if (!(boolean)isNewOtpKey.getValue()) {
                // The key is split into groups of four characters, one per field.
                final MutableStateFlow[] otpDigits = model.otpDigits;
                // Example: with four fields and the key ABCDEFGHIJKLMNOP, field i gets characters
                // 4i to 4i+3, giving ABCD, EFGH, IJKL and MNOP. A key shorter than four characters
                // per field makes substring throw StringIndexOutOfBoundsException. Characters past
                // the last group are ignored.
                final int length = otpDigits.length;
                int index = 0;
                int group = 0;
                while (true) {
                    // group always equals index here, so each field reads its own four-character
                    // slice.
                    int next = group;
                    if (index >= length) {
                        break;
                    }
                    final MutableStateFlow digitField = otpDigits[index];
                    next = group + 1;
                    final String substring = key.substring(group * 4, next * 4);
                    ArgumentChecksKt.checkNotNullExpressionValue("this as java.lang.String\u2026ing(startIndex, endIndex)", substring);
                    digitField.setValue(substring);
                    ++index;
                    group = next;
                }
            }
            // Event 1 is submitted whether or not the key was blank.
            CenterViewModel.submitLogin(model, new LoginEvent(1));
        }
    }

    @Override
    public final void onOtpKeyRegistration(final int code, final String msg) {
        ArgumentChecksKt.checkNotNullParameter("msg", msg);
        presenter.callback.notifyLoginState(false);
        final CenterEventHandler callback = presenter.callback;
        final CenterViewModel model = callback.model;
        final ShowDialog showDialog = new ShowDialog(msg);
        // The registration result is shown as a message dialog with the SDK's text.
        model.processAction(showDialog);
    }
}
