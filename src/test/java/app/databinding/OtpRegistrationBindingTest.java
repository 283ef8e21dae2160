/*
 * Checks the key form of the OTP centre for subtype 11 from end to end. A first login finds no
 * key, and four typed groups are joined and registered. After a logout, a second login fills the
 * groups back in and relabels the button. The gateway reads a temporary copy of its JSON with the
 * policy's subtype switched to 11. login() and form() build a fresh view model and binding on each
 * call, so the second login starts with nothing held in memory.
 */
package app.databinding;

import static com.telrenor.esp.ui.main.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import app.center.CertLoader;
import app.pass.PreferenceStore;

import com.telrenor.esp.BR;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.api.OTPCenterAPI;

import com.telrenor.esp.ui.main.Screens;

import gateway.Gateway;

import java.nio.file.Files;
import java.nio.file.Path;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.AppSession;

/** The OTP centre's key form against the gateway stand-in: the four groups typed, registered and shown again. */
@RunWith(RobolectricTestRunner.class)
public class OtpRegistrationBindingTest {
    private Gateway gateway;
    private Application app;

    @Before
    public void start() throws Exception {
        // The OTP centre's keys: the policy's OTP subtype 11 asks for 16 hexadecimal characters.
        Path data = Files.createTempFile("gateway", ".json");
        // The replace matches the exact text "auth2_otp_sub_type": 0 with that spacing; JSON
        // written any other way keeps subtype 0 in the copy.
        Files.writeString(data, Files.readString(Path.of("stubs/gateway/gateway.json"))
                .replace("\"auth2_otp_sub_type\": 0", "\"auth2_otp_sub_type\": 11"));
        gateway = Gateway.start(0, data);
        app = RuntimeEnvironment.getApplication();
        Screens.centreSession(gateway);
    }

    @After
    public void stop() {
        gateway.stop();
        AppSession.policyResponse = null;
    }

    @Test
    public void typedKeyIsRegisteredAndFillsTheFormAtTheNextLogin() {
        // The first login counts as answered once the model flags the key as new.
        CenterViewModel model = login(m -> (Boolean) m.isNewOtpKey.getValue());
        OtpRegistrationBinding form = form(model);
        // No key yet: the button registers one.
        assertEquals(app.getString(R.string.registration), form.submitButton.getText().toString());
        form.keyPart1.setText("AB12");
        form.keyPart2.setText("cd34");
        form.keyPart3.setText("EF56");
        form.keyPart4.setText("a978");
        form.submitButton.performClick();
        // The groups are joined in order and lowercased: AB12, cd34, EF56 and a978 give
        // ab12cd34ef56a978.
        waitFor("the centre's answer", () -> "ab12cd34ef56a978".equals(gateway.centres.otpKey("alice")));

        ((OTPCenterAPI) model.getLoginModule().otpApi.getValue()).otpCenterLogout();
        waitFor("the centre's answer", () -> !gateway.centres.loggedIn("alice", "otp"));
        // The next login brings the key back in its four groups, and the button changes it.
        OtpRegistrationBinding again = form(login(m -> !m.getOtpCode().isEmpty()));
        assertEquals("ab12", again.keyPart1.getText().toString());
        assertEquals("a978", again.keyPart4.getText().toString());
        assertEquals(app.getString(R.string.modify), again.submitButton.getText().toString());
    }

    /**
     * Each call makes a new view model. The predicate decides what counts as the centre's answer,
     * because a first login and a later one leave different traces in the model.
     */
    private CenterViewModel login(java.util.function.Predicate<CenterViewModel> answered) {
        CenterViewModel model = new CenterViewModel(app, new PreferenceStore(app));
        // The OTP centre's key form, as CenterActivity sets it from its extra.
        model.otpSubType = 11;
        CertLoader loader = model.getLoginModule();
        ((OTPCenterAPI) loader.otpApi.getValue()).otpCenterLogin("alice", "Alice#2024");
        waitFor("the centre's answer", () -> answered.test(model));
        return model;
    }

    private OtpRegistrationBinding form(CenterViewModel model) {
        OtpRegistrationBinding form = new OtpRegistrationBinding(
                LayoutInflater.from(app).inflate(R.layout.fragment_register_telrenor_otp, null));
        form.setVariable(BR.viewModel, model);
        form.executePendingBindings();
        return form;
    }
}
