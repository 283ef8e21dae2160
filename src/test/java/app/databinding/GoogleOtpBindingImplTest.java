/*
 * Checks registration on the OTP screen for subtype 14. After a centre login with no key stored on
 * the gateway, the view model makes a new key, and the bound screen registers it only when the
 * typed code matches the one the key yields now. A wrong code is typed first and must leave the
 * gateway without a key. Then the right code is typed, and the test waits for the gateway to store
 * the key.
 */
package app.databinding;

import static com.telrenor.esp.ui.main.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import app.center.CertLoader;
import app.pass.PreferenceStore;

import com.telrenor.esp.BR;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.elvatra.CkCrypt2;
import com.telrenor.sslvpnsdk.api.OTPCenterAPI;

import com.telrenor.esp.ui.main.Screens;

import gateway.Gateway;

import java.nio.file.Path;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.AppSession;

/** The Google OTP screen against the gateway stand-in: the new key's first code registers it. */
@RunWith(RobolectricTestRunner.class)
public class GoogleOtpBindingImplTest {
    private Gateway gateway;
    private Application app;

    @Before
    public void start() throws Exception {
        gateway = Gateway.start(0, Path.of("stubs/gateway/gateway.json"));
        app = RuntimeEnvironment.getApplication();
        Screens.centreSession(gateway);
    }

    @After
    public void stop() {
        gateway.stop();
        AppSession.policyResponse = null;
    }

    @Test
    public void newKeysCodeRegistersItAndAWrongCodeDoesNot() {
        CenterViewModel model = new CenterViewModel(app, new PreferenceStore(app));
        // The Google OTP centre, as CenterActivity sets it from its extra.
        model.otpSubType = 14;
        ((OTPCenterAPI) model.getLoginModule().otpApi.getValue()).otpCenterLogin("alice", "Alice#2024");
        waitFor("the centre's answer", () -> !model.googleOtpKey.isEmpty());
        // No key on the gateway: a new one is made and the screen registers it.
        assertTrue((Boolean) model.isNewGoogleOtpKey.getValue());
        String key = model.googleOtpKey;
        GoogleOtpBindingImpl screen = new GoogleOtpBindingImpl(
                LayoutInflater.from(app).inflate(R.layout.fragment_register_google_otp, null));
        screen.setVariable(BR.viewModel, model);
        screen.executePendingBindings();
        assertEquals(app.getString(R.string.registration), screen.negativeButton.getText().toString());

        // Picks a code that is certain to be wrong: 000000, unless that happens to be the real
        // code, in which case 111111.
        screen.codeInput.setText("000000".equals(code(key)) ? "111111" : "000000");
        screen.negativeButton.performClick();
        // Idling the main looper lets the click's work settle before the test checks that nothing
        // was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, gateway.centres.otpKey("alice"));

        screen.codeInput.setText(code(key));
        screen.negativeButton.performClick();
        // The gateway holds the key in lower case, so the comparison lowercases the model's key.
        waitFor("the centre's answer", () -> key.toLowerCase().equals(gateway.centres.otpKey("alice")));
    }

    /**
     * Computes the current six-digit code for a base32 key, with 30-second steps and SHA-1; the
     * test uses it to derive both the right code and the wrong one.
     */
    public static String code(String key) {
        return new CkCrypt2().totp(key, "base32", "0", "", 30, 6, -1, "sha1");
    }
}
