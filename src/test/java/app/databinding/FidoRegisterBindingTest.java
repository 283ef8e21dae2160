/*
 * Checks the register button on the FIDO centre screen. A centre login through the view model's
 * FIDO API fills in a QR image, the first press sends that image in a QrRegister event, and a
 * second press sends another one. Events are captured by collecting the model's otpEvents flow
 * into a list. The gateway is started before each test and stopped after it.
 */
package app.databinding;

import static com.telrenor.esp.ui.main.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelKt;

import app.center.QrRegister;
import app.pass.PreferenceStore;

import com.telrenor.esp.BR;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.api.FIDOCenterAPI;

import com.telrenor.esp.ui.main.Screens;

import gateway.Gateway;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.AppSession;

/** The FIDO centre's register button against the gateway stand-in: each press hands a QR image to the PASS request. */
@RunWith(RobolectricTestRunner.class)
public class FidoRegisterBindingTest {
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
        // AppSession.policyResponse is static, so clearing it keeps one test's policy from
        // reaching the next.
        AppSession.policyResponse = null;
    }

    @Test
    public void registerHandsOnTheLoginsQrImageThenAsksTheGatewayForANewOne() {
        CenterViewModel model = new CenterViewModel(app, new PreferenceStore(app));
        List<Object> requests = new ArrayList<>();
        // Started UNDISPATCHED on the main dispatcher, the collector runs at once up to its first
        // suspension, so it is already listening before any click emits an event.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getMain(), CoroutineStart.UNDISPATCHED,
                (scope, continuation) -> model.otpEvents.collect((value, c) -> {
                    requests.add(value);
                    return Unit.INSTANCE;
                }, continuation));
        ((FIDOCenterAPI) model.getLoginModule().fidoApi.getValue()).fidoCenterLogin("alice", "Alice#2024");
        // The login reply arrives asynchronously, and waiting until fidoQrImage is non-empty
        // ensures the screen binds to a model that holds the image.
        waitFor("the centre's answer", () -> !model.fidoQrImage.isEmpty());
        String loginImage = model.fidoQrImage;

        FidoRegisterBinding screen = new FidoRegisterBinding(
                LayoutInflater.from(app).inflate(R.layout.fragment_register_pass_fido, null));
        screen.setVariable(BR.viewModel, model);
        // executePendingBindings applies the view-model binding immediately, so the click handler
        // is in place before performClick.
        screen.executePendingBindings();
        screen.submitButton.performClick();
        waitFor("the centre's answer", () -> requests.size() == 1);
        assertEquals(loginImage, ((QrRegister) requests.get(0)).qrImage);

        // The login's image is used once; the next press fetches a new one (1027).
        screen.submitButton.performClick();
        waitFor("the centre's answer", () -> requests.size() == 2);
        // Only non-emptiness is checked here, because the second image is a newly fetched one
        // rather than the login's.
        assertFalse(((QrRegister) requests.get(1)).qrImage.isEmpty());
    }
}
