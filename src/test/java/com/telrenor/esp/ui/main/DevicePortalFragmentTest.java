/*
 * Exercises the device portal tab of the main screen after a VPN login. It covers the portal
 * login's input checks, token renewal and expiry, the effect of a VPN logout, and portal logout at
 * different moments. Setup launches the activity, logs in to the VPN against a local gateway,
 * marks the tunnel as connected and opens tab 1; each test then drives the tab's host, id and
 * password fields and its login button. Health checks are observed through the portal API's
 * handler, and main-looper time is advanced by 60 seconds to bring the next check due.
 */
package com.telrenor.esp.ui.main;

import static com.telrenor.esp.ui.main.Screens.fetchPolicy;
import static com.telrenor.esp.ui.main.Screens.firstPage;
import static com.telrenor.esp.ui.main.Screens.gateway;
import static com.telrenor.esp.ui.main.Screens.logIn;
import static com.telrenor.esp.ui.main.Screens.mainScreen;
import static com.telrenor.esp.ui.main.Screens.message;
import static com.telrenor.esp.ui.main.Screens.trust;
import static com.telrenor.esp.ui.main.Screens.vpnState;
import static com.telrenor.esp.ui.main.Screens.waitFor;
import static com.telrenor.esp.ui.main.Screens.waitForMessage;
import static com.telrenor.esp.ui.main.Screens.waitForVpnStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.LoginFragment;
import app.lanrira.LanriRaFragment;

import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.api.DevicePortalAPI;

import gateway.Gateway;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;

/** The main screen's device portal tab, from a device that holds alice's VPN login. */
@RunWith(RobolectricTestRunner.class)
public class DevicePortalFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Gateway gateway;
    private ActivityController<FragmentActivity> started;
    private MainFragment main;

    @Before
    public void connectAndOpenThePortalTab() throws Exception {
        // Granting notification permission and making VpnService preparation return null means no
        // consent is needed, so the VPN starts without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowVpnService.setPrepareResult(null);
        // The callback leaves the gateway's data as it is.
        gateway = gateway(data -> { });
        started = Screens.launch();
        trust(gateway);
        FragmentActivity activity = started.get();
        logIn(fetchPolicy(activity, gateway), "alice", "Alice#2024");
        waitForVpnStart();
        vpnState("CONNECTED", "SUCCESS");
        main = mainScreen(activity);
        waitFor("the connected screen", () -> firstPage(main) instanceof LanriRaFragment);
        main.binding.tabLayout.getTabAt(1).select();
        // The portal page is created only after its tab is selected, so both the page and its view
        // are checked before use.
        waitFor("the portal tab", () -> portalPage() != null && portalPage().getView() != null);
    }

    @After
    public void close() {
        started.close();
        gateway.stop();
    }

    // Login shows logout and locks the form; the portal's policy comes and its health checks run.
    @Test
    public void loginFetchesThePolicyAndKeepsTheHealthChecksGoing() {
        // Input errors are tried in turn: an empty password, then a blank host, then a wrong
        // password. The button still reads login after all three.
        portalLogin(host(), "");
        waitForMessage(app.getString(R.string.invalid_id_pw));
        portalLogin(" ", "Alice#2024");
        waitForMessage(app.getString(R.string.invalid_host_url));
        portalLogin(host(), "Wrong#2024");
        waitForMessage(app.getString(R.string.login_fail));
        assertEquals(app.getString(R.string.login), button().getText().toString());

        loggedIn();
        assertFalse(tab().findViewById(R.id.edit_dp_pw).isEnabled());
        // The policy fetched after login is expected to carry version 1.
        assertEquals(Integer.valueOf(1), api().dpPolicesResponse.getResult().getPolicyVer());
        nextHealthCheck();
        // After one check runs, another must be scheduled, which shows that the checks keep
        // repeating.
        waitFor("the next health check", this::healthCheckPending);
        assertEquals(app.getString(R.string.logout), button().getText().toString());
    }

    // An expired token is renewed unseen; once the refresh token has expired too, the login ends.
    @Test
    public void tokenIsRefreshedUntilTheRefreshTokenExpires() {
        loggedIn();
        String token = api().dpLoginResponse.getResult().getApiToken();
        // Moving the portal's clock 31 minutes ahead expires the API token, so the next health
        // check must obtain a new one and keep checking.
        gateway.portal.advance(Duration.ofMinutes(31));
        nextHealthCheck();
        waitFor("the new token", () -> !token.equals(api().dpLoginResponse.getResult().getApiToken()) && healthCheckPending());

        // Two more days also expire the refresh token, so the next check ends the login with that
        // message.
        gateway.portal.advance(Duration.ofDays(2));
        nextHealthCheck();
        waitForMessage("The refresh token has expired");
        assertLoggedOut();
    }

    // Logging out of the VPN ends the portal login at its next health check.
    @Test
    public void healthCheckAfterTheVpnLogoutEndsThePortalLogin() {
        loggedIn();
        main.binding.tabLayout.getTabAt(0).select();
        ((app.databinding.VpnInfoBaseBinding) ((LanriRaFragment) firstPage(main)).binding).btnLogout.performClick();
        AlertDialog ask = waitForMessage(app.getString(R.string.logout_msg));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the login form", () -> firstPage(main) instanceof LoginFragment);

        // With the VPN down, the health check fails with the unstable-network message. Returning
        // to tab 1 and idling for a second then shows the form logged out.
        nextHealthCheck();
        waitForMessage(app.getString(R.string.network_is_unstable));
        main.binding.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertLoggedOut();
    }

    // Logout, also while a health check is under way, and when the portal can't be reached.
    @Test
    public void logoutEndsTheLoginAndItsHealthChecks() {
        loggedIn();
        button().performClick();
        waitFor("the login button", () -> app.getString(R.string.login).equals(button().getText().toString()));
        assertLoggedOut();
        assertNull(message());

        loggedIn();
        // Sixty seconds of looper time make the next health check start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The health check's answer is back, waiting on the main looper, when logout is tapped.
        long end = System.currentTimeMillis() + 15_000;
        // Polls real time for up to 15 seconds until the check's answer has been posted to the
        // main looper, so logout is tapped while that answer is still queued.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            sleep();
        }
        button().performClick();
        waitFor("the login button", () -> app.getString(R.string.login).equals(button().getText().toString()));
        assertLoggedOut();
        // Another 120 seconds of looper time must produce no message and no new check from the
        // answer that was queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertNull(message());

        loggedIn();
        // With the gateway stopped, logout must still return the tab to its logged-out state.
        gateway.stop();
        button().performClick();
        waitFor("the login button", () -> app.getString(R.string.login).equals(button().getText().toString()));
        assertLoggedOut();
    }

    /**
     * The id is always the same; the host and password vary so that each input check can be hit.
     */
    private void portalLogin(String host, String password) {
        ((EditText) tab().findViewById(R.id.edit_dp_host)).setText(host);
        ((EditText) tab().findViewById(R.id.edit_dp_id)).setText("alice");
        ((EditText) tab().findViewById(R.id.edit_dp_pw)).setText(password);
        button().performClick();
    }

    private void loggedIn() {
        portalLogin(host(), "Alice#2024");
        waitFor("the logout button", () -> app.getString(R.string.logout).equals(button().getText().toString()));
        waitFor("the health checks", this::healthCheckPending);
    }

    /**
     * Idles first so queued UI work lands, then checks the button, the unlocked password field,
     * the API status and that no health check is queued.
     */
    private void assertLoggedOut() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.login), button().getText().toString());
        assertTrue(tab().findViewById(R.id.edit_dp_pw).isEnabled());
        assertFalse(api().dpGetStatus());
        assertFalse(healthCheckPending());
    }

    private Fragment portalPage() {
        // Returns null until the page is created, which the setup's wait relies on.
        return main.getChildFragmentManager().findFragmentByTag("f1");
    }

    private View tab() {
        return portalPage().getView();
    }

    private Button button() {
        return tab().findViewById(R.id.btn_dp_login);
    }

    private DevicePortalAPI api() {
        return main.getViewModel().portalSession.apiProvider.get();
    }

    private boolean healthCheckPending() {
        // True while the API's health-check runnable is queued on its handler.
        return api().healthCheckHandler.hasCallbacks(api().healthCheckRunnable);
    }

    private static void nextHealthCheck() {
        // Advances the main looper's clock by 60 seconds and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interruption fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    private String host() {
        return "127.0.0.1:" + gateway.port();
    }
}
