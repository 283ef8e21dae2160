package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import app.center.CertLoader;
import app.pass.PreferenceStore;

import com.elvatra.CkCert;
import com.telrenor.esp.BR;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.elvatra.CkCrypt2;
import com.telrenor.sslvpnsdk.api.OTPCenterAPI;
import com.telrenor.sslvpnsdk.repository.model.PolicyResponse;

import gateway.Gateway;

import java.nio.file.Path;
import java.util.function.Supplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remote.SuccessResult;
import session.AppSession;
import trust.CertStore;

/** The Google OTP screen against the gateway stand-in: the new key's first code registers it. */
@RunWith(RobolectricTestRunner.class)
public class GoogleOtpBinding2Test {
    private Gateway gateway;
    private Application app;

    @Before
    public void start() throws Exception {
        gateway = Gateway.start(0, Path.of("stubs/gateway/gateway.json"));
        app = RuntimeEnvironment.getApplication();
        AppSession.headerStore.certStore = new CertStore(app);
        CkCert ca = new CkCert();
        ca.LoadPem(gateway.caPem());
        AppSession.headerStore.certStore.addCert(ca);
        AppSession.baseUrl = "https://127.0.0.1:" + gateway.port();
        AppSession.policyResponse = ((SuccessResult<PolicyResponse>) BuildersKt.runBlocking(Dispatchers.getUnconfined(),
                (scope, continuation) -> AppSession.httpClient.policy(AppSession.baseUrl + "/index.html?ostype=3", continuation))).data;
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
        model.pendingCount = 14;
        ((OTPCenterAPI) model.getLoginModule().otpApi.getValue()).otpCenterLogin("alice", "Alice#2024");
        await(() -> !model.selectedCertName.isEmpty());
        // No key on the gateway: a new one is made and the screen registers it.
        assertTrue((Boolean) model.isProcessing.getValue());
        String key = model.selectedCertName;
        GoogleOtpBinding2 screen = new GoogleOtpBinding2(
                LayoutInflater.from(app).inflate(R.layout.fragment_register_google_otp, null));
        screen.setVariable(BR.viewModel, model);
        screen.executePendingBindings();
        assertEquals(app.getString(R.string.registration), screen.negativeButton.getText().toString());

        screen.codeInput.setText("000000".equals(code(key)) ? "111111" : "000000");
        screen.negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, gateway.centres.otpKey("alice"));

        screen.codeInput.setText(code(key));
        screen.negativeButton.performClick();
        await(() -> key.toLowerCase().equals(gateway.centres.otpKey("alice")));
    }

    private static String code(String key) {
        return new CkCrypt2().totp(key, "base32", "0", "", 30, 6, -1, "sha1");
    }

    private void await(Supplier<Boolean> done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.get()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("No answer");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
