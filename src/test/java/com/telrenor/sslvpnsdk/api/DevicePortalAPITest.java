/*
 * Setup trusts the gateway's CA, fetches the policy and logs alice in over HTTP with the password
 * from SvgDrawableDecoder.encryptAes, storing both results in AppSession for the portal to use.
 * Each test then drives portal through dpLogin, dpLogout and its health checks. nextHealthCheck
 * moves the main looper's clock ahead so that the queued check runs, and gateway.portal.advance is
 * used to age the portal tokens. awaitUntil fails on any callback, so a test that uses it also
 * shows that nothing was reported.
 */
package com.telrenor.sslvpnsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.svg.SvgDrawableDecoder;

import com.elvatra.CkCert;
import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.interfaces.IDevicePortal;
import com.telrenor.sslvpnsdk.repository.model.LogoutResponse;
import com.telrenor.sslvpnsdk.repository.model.PolicyResponse;

import gateway.Gateway;

import holder.HttpClient;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remote.DataSource;
import remote.SuccessResult;

import session.AppSession;

/**
 * The device portal against the gateway stand-in, from a device that holds alice's VPN login.
 * Callbacks are recorded as "name code message"; await() runs the main looper until one arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePortalAPITest implements IDevicePortal {
    /**
     * await and the checks take entries from the front, oldest first.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;
    private Gateway gateway;
    private DevicePortalAPI portal;

    @Before
    public void connectVpn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        gateway = Gateway.start(0, Path.of("stubs/gateway/gateway.json"));
        portal = new DevicePortalAPI(this, app, "en");
        CkCert ca = new CkCert();
        assertTrue(ca.LoadPem(gateway.caPem()));
        AppSession.headerStore.certStore.addCert(ca);
        // The VPN login the portal rests on, as the login client makes it: the policy, then alice's login.
        AppSession.baseUrl = "https://" + host();
        // Both setup requests run to completion on this thread through call(), which assumes
        // success.
        AppSession.policyResponse = call((scope, c) -> AppSession.httpClient.policy(AppSession.baseUrl + "/index.html?ostype=3", c));
        HashMap<String, Object> body = new HashMap<>(Map.of("id", "alice", "forced_login", 0,
                "pwd", SvgDrawableDecoder.encryptAes("alice", "7001", "Alice#2024")));
        AppSession.loginResponse = call((scope, c) -> AppSession.httpClient.login(AppSession.baseUrl + "/login", new HttpClient(body), c));
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void loginFetchesThePolicyAndStartsTheHealthChecks() {
        portal.dpLogin(host(), "alice", "Alice#2024");
        assertEquals("onDPConnected", await());
        // The login counts as finished only once a health check is queued.
        awaitUntil(this::healthCheckPending);
        assertTrue(portal.dpGetStatus());
        assertEquals("https://" + host(), portal.dpBaseUrl);
        // The gateway starts at policy version 1; publishPolicy in the next test raises it to 2.
        assertEquals(Integer.valueOf(1), portal.dpPolicesResponse.getResult().getPolicyVer());
        assertTrue(events.isEmpty());
    }

    @Test
    public void healthCheckFetchesAPublishedPolicy() {
        loggedIn();
        gateway.portal.publishPolicy();
        nextHealthCheck();
        // The health check fetches the published version 2 and then queues the following check.
        awaitUntil(() -> portal.dpPolicesResponse.getResult().getPolicyVer() == 2 && healthCheckPending());
        assertTrue(events.isEmpty());
    }

    @Test
    public void expiredTokenIsRefreshed() {
        loggedIn();
        String token = portal.dpLoginResponse.getResult().getApiToken();
        // Aged 31 minutes, the API token is refreshed by the next health check, so a new token and
        // a queued check mean success.
        gateway.portal.advance(Duration.ofMinutes(31));
        nextHealthCheck();
        awaitUntil(() -> !token.equals(portal.dpLoginResponse.getResult().getApiToken()) && healthCheckPending());
        assertTrue(portal.dpGetStatus());
        assertTrue(events.isEmpty());
    }

    @Test
    public void expiredRefreshTokenEndsTheLogin() {
        loggedIn();
        // Two days also ages the refresh token: code 94014 ends the portal login and clears
        // dpLoginResponse.
        gateway.portal.advance(Duration.ofDays(2));
        nextHealthCheck();
        assertEquals("onErrorMessage 94014 The refresh token has expired", await());
        assertFalse(portal.dpGetStatus());
        assertNull(portal.dpLoginResponse);
    }

    @Test
    public void logoutEndsTheLoginAndItsHealthChecks() {
        loggedIn();
        portal.dpLogout();
        assertEquals("onDPDisconnected", await());
        assertFalse(portal.dpGetStatus());
        // Logging out also removes the queued health check.
        assertFalse(healthCheckPending());

        portal.dpLogout();
        // A second logout is refused at once with 16.
        assertEquals("onErrorMessage 16 " + text(R.string.dp_not_logged), events.remove(0));
    }

    @Test
    public void logoutThatCannotReachThePortalStillEndsTheLogin() {
        loggedIn();
        // With the gateway stopped, the logout request fails and reports 17 with an empty message,
        // yet the login still ends.
        gateway.stop();
        portal.dpLogout();
        assertEquals("onErrorMessage 17 ", await());
        assertFalse(portal.dpGetStatus());
        assertNull(portal.dpLoginResponse);
    }

    @Test
    public void loginChecks() {
        portal.dpLogin("  ", "alice", "Alice#2024");
        assertEquals("onErrorMessage 1 " + text(R.string.invalid_host_url), events.remove(0));
        portal.dpLogin(host(), " ", "Alice#2024");
        assertEquals("onErrorMessage 3 " + text(R.string.invalid_id_pw), events.remove(0));
        portal.dpLogin("https://[bad", "alice", "Alice#2024");
        assertEquals("onErrorMessage 3 " + text(R.string.policy_invalid_host_url), events.remove(0));
        PolicyResponse saved = AppSession.policyResponse;
        AppSession.policyResponse = null;
        portal.dpLogin(host(), "alice", "Alice#2024");
        assertEquals("onErrorMessage 3 " + text(R.string.policy_receive_failed), events.remove(0));
        // The policy is restored because the later steps need it.
        AppSession.policyResponse = saved;

        // A wrong password reaches the gateway and comes back as 3 with login_fail.
        portal.dpLogin(host(), "alice", "Wrong#2024");
        assertEquals("onErrorMessage 3 " + text(R.string.login_fail), await());
        assertFalse(portal.dpGetStatus());

        loggedIn();
        portal.dpLogin(host(), "alice", "Alice#2024");
        // Logging in while already logged in is refused at once with 9.
        assertEquals("onErrorMessage 9 " + text(R.string.dp_already_logged), events.remove(0));
    }

    @Test
    public void healthCheckAfterTheVpnLogoutEndsTheLogin() {
        loggedIn();
        // Logs alice out of the VPN directly at the gateway, without the portal, so the portal's
        // next request finds no VPN login.
        vpnLogout();
        nextHealthCheck();
        // The health check alone reports 5; when the token is due for refresh first, the policy
        // fetch reports 2 instead, as the next test shows.
        assertEquals("onErrorMessage 5 " + text(R.string.network_is_unstable), await());
        assertFalse(portal.dpGetStatus());
    }

    @Test
    public void policyAfterTheVpnLogoutEndsTheLogin() {
        loggedIn();
        vpnLogout();
        // The expired token is refreshed first; the policy fetch that follows finds the VPN login gone.
        gateway.portal.advance(Duration.ofMinutes(31));
        nextHealthCheck();
        assertEquals("onErrorMessage 2 " + text(R.string.logout_by_system), await());
        assertFalse(portal.dpGetStatus());
    }

    private void loggedIn() {
        portal.dpLogin(host(), "alice", "Alice#2024");
        assertEquals("onDPConnected", await());
        awaitUntil(this::healthCheckPending);
    }

    private void vpnLogout() {
        // The explicit type argument fixes what call() casts the result to; the response itself is
        // not used.
        DevicePortalAPITest.<LogoutResponse>call((scope, c) -> AppSession.httpClient.request(DataSource.paramSource, AppSession.baseUrl + "/logout",
                "{\"id\":\"alice\"}", LogoutResponse.class, c));
    }

    private boolean healthCheckPending() {
        // A check counts as queued while the portal's handler still holds its runnable.
        return portal.healthCheckHandler.hasCallbacks(portal.healthCheckRunnable);
    }

    private void nextHealthCheck() {
        // Moves the looper's clock 60 seconds and runs what falls due, which here is long enough
        // to reach the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    /**
     * Runs a suspend HttpClient call to completion on this thread and unwraps SuccessResult; any
     * other result fails with a ClassCastException.
     */
    private static <T> T call(Function2<CoroutineScope, Continuation<? super remote.ApiResult<T>>, Object> request) {
        try {
            return ((SuccessResult<T>) BuildersKt.runBlocking(Dispatchers.getUnconfined(), request)).data;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private String host() {
        return "127.0.0.1:" + gateway.port();
    }

    private String text(int resId) {
        return app.getString(resId);
    }

    /**
     * Idles the looper every 10 ms for up to 15 seconds until a callback arrives, then removes and
     * returns the oldest one.
     */
    private String await() {
        long end = System.currentTimeMillis() + 15_000;
        while (events.isEmpty()) {
            if (System.currentTimeMillis() > end) fail("no callback");
            idle();
        }
        return events.remove(0);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Unlike await, any callback that arrives while waiting fails the test.
     */
    private void awaitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (!events.isEmpty()) fail("unexpected " + events);
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
        }
    }

    /**
     * Each listener method records its callback in events in the form the assertions compare
     * against.
     */
    @Override public void onErrorMessage(int code, String msg) { events.add("onErrorMessage " + code + " " + msg); }

    @Override public void onDPConnected() { events.add("onDPConnected"); }

    @Override public void onDPDisconnected() { events.add("onDPDisconnected"); }

    @Override public void onPermissionDenied(List<String> permissions) { events.add("onPermissionDenied " + permissions); }
}
