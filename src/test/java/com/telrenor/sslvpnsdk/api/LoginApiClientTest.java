package com.telrenor.sslvpnsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.data.LoginReq;

import config.ConfigData;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.vpn.management.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

import session.AppSession;

@RunWith(RobolectricTestRunner.class)
public class LoginApiClientTest extends GatewayTest {

    @Test
    public void policyOfATypedHostComesFromItsIndexPage() throws Exception {
        importCa();
        client.vpnGetPolicy(" " + host() + " ");

        assertEquals("onReceivePolicy", await());
        assertEquals("https://" + host(), AppSession.baseUrl);
        assertEquals(1, policy.getTmp_pw_use());
        assertEquals(1, policy.getTmp_pw_conn_svr());
        assertEquals(1, policy.getShow_server_addr());
    }

    @Test
    public void hostInputChecks() {
        String[][] cases = {
                {"", "policy_input_url"}, {"127.0.0.1 :8443", "policy_invalid_host_url"},
                {"a".repeat(513), "policy_url_max_len"}, {"http://127.0.0.1", "policy_protocol_not_supported"},
                {"127.0.0.1/vpn#top", "policy_invalid_url_params"}, {"127.0.0.1/vpn?x=1", "policy_invalid_url_params"},
                {"127.0.0.1/v%20pn", "policy_invalid_url_params"}, {"https://[bad", "policy_invalid_host_url"}};
        for (String[] c : cases) {
            client.vpnGetPolicy(c[0]);
            int id = app.getResources().getIdentifier(c[1], "string", app.getPackageName());
            assertEquals(c[0], "onErrorMessage 272 " + text(id), events.remove(0));
        }
        client.vpnStatus = VpnStatus.CONNECTING.INSTANCE;
        client.vpnGetPolicy(host());
        assertEquals("onErrorMessage 3 " + text(R.string.already_active_vpn), events.remove(0));
    }

    @Test
    public void hiddenHostsReportTheVersionsAndTurnOnDebugMode() throws Exception {
        client.vpnGetPolicy("sdkVersion");
        String version = events.remove(0);
        assertTrue(version, version.startsWith("onErrorMessage 281 * SDK_v1.0.0.1_20241217\n* svpncoreutil stand-in"));
        assertTrue(version, version.contains("\n* Chilkat stand-in, "));

        client.vpnGetPolicy("debugMode");
        assertEquals("onErrorMessage 39320 Debug Mode", events.remove(0));
        fetchPolicy();
        assertTrue(login("alice", "Alice#2024").getBooleanExtra("isDebug", false));
    }

    @Test
    public void serverWhoseCaIsNotImportedIsRefused() {
        client.vpnGetPolicy(host());
        assertEquals("onErrorMessage 40 " + text(R.string.server_ca_error), await());
        assertNull(AppSession.policyResponse);
    }

    @Test
    public void integrityCheckWhenThePolicyAsksForItRefuses() throws Exception {
        restartGateway(data -> data.getAsJsonObject("policy").addProperty("tmn_intgrt_use", 1));
        importCa();
        client.vpnGetPolicy(host());
        assertEquals("onErrorMessage 2 " + text(R.string.integrity_error), await());
        assertNull(AppSession.policyResponse);
    }

    @Test
    public void loginStartsTheVpnWithTheGatewaysTunnelSettings() throws Exception {
        fetchPolicy();
        Intent start = login("alice", "Alice#2024");

        ConfigData config = (ConfigData) start.getSerializableExtra("configData");
        assertEquals("alice", config.userId);
        assertEquals("127.0.0.1", config.host);
        assertEquals(gateway.port(), config.tnlPort);
        assertEquals(String.valueOf(AppSession.loginResponse.getResult().getTunOid()), config.tunOid);
        assertEquals(322, client.vpnGetStatus());
    }

    @Test
    public void loginChecks() throws Exception {
        client.login(new LoginReq("alice", "Alice#2024", false, "", null, 0, ""), false);
        assertEquals("onErrorMessage 273 " + text(R.string.policy_receive_failed), events.remove(0));
        fetchPolicy();
        client.login(new LoginReq("alice", " ", false, "", null, 0, ""), false);
        assertEquals("onErrorMessage 257 " + text(R.string.login_enter_id_pw), events.remove(0));
        client.login(new LoginReq("alice", "Wrong#2024", false, "", null, 0, ""), false);
        assertEquals("onErrorMessage 20011 Wrong ID or password", await());
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        client.login(new LoginReq("alice", "Alice#2024", false, "", null, 0, ""), false);
        assertEquals("onUsesPermissionDenied " + List.of(Manifest.permission.POST_NOTIFICATIONS), events.remove(0));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowVpnService.setPrepareResult(new Intent());
        client.login(new LoginReq("alice", "Alice#2024", false, "", null, 0, ""), false);
        assertEquals("onVpnPermission", events.remove(0));
        client.vpnStatus = VpnStatus.CONNECTING.INSTANCE;
        client.login(new LoginReq("alice", "Alice#2024", false, "", null, 0, ""), false);
        assertEquals("onErrorMessage 3 " + text(R.string.already_active_vpn), events.remove(0));
    }

    @Test
    public void alreadyLoggedInElsewhereAsksThenForcesTheLogin() throws Exception {
        fetchPolicy();
        client.login(new LoginReq("bob", "Bob#2024", false, "", null, 0, ""), false);
        assertEquals("onAlreadyLogin bob is already logged in", await());

        client.vpnLoginForced(true);
        assertEquals("bob", ((ConfigData) awaitVpnStart().getSerializableExtra("configData")).userId);

        client.vpnLoginForced(false);
        assertNull(AppSession.loginRequest);
        client.vpnLoginForced(true);
        assertEquals("onErrorMessage 257 " + text(R.string.login_fail), events.remove(0));
    }

    @Test
    public void serverThatForcesDuplicateLoginsIsLoggedInAgainAtOnce() throws Exception {
        restartGateway(data -> data.addProperty("dup_login", 2));
        fetchPolicy();
        assertEquals("bob", ((ConfigData) login("bob", "Bob#2024").getSerializableExtra("configData")).userId);
    }

    @Test
    public void expiredPasswordMustBeChangedBeforeTheVpnStarts() throws Exception {
        fetchPolicy();
        client.login(new LoginReq("carol", "Carol#2024", false, "", null, 0, ""), false);
        assertEquals("onChangePassword 288 " + text(R.string.password_expired), await());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(320, client.vpnGetStatus());
    }

    @Test
    public void simpleLoginFetchesThePolicyThenLogsIn() throws Exception {
        importCa();
        client.vpnSimpleLogin(host(), "alice", "Alice#2024", false, "2.0");
        assertEquals("alice", ((ConfigData) awaitVpnStart().getSerializableExtra("configData")).userId);
        assertNull(policy);
    }

    @Test
    public void logoutEndsTheGatewaySessionAndDisconnects() throws Exception {
        fetchPolicy();
        login("alice", "Alice#2024");
        client.vpnDisconnect();
        Intent disconnect = awaitService("com.telrenor.sslvpnsdk.DISCONNECT_VPN");
        assertEquals(LANRIRAServiceName, disconnect.getComponent().getClassName());
        assertNull(AppSession.loginRequest);

        // The gateway no longer holds alice's session, so a plain login is not refused.
        client.vpnStatus = VpnStatus.INACTIVE.INSTANCE;
        login("alice", "Alice#2024");
    }

    @Test
    public void caImportResults() throws Exception {
        File pem = File.createTempFile("ca-cert", ".pem");
        Files.writeString(pem.toPath(), gateway.caPem());
        client.importCACert(Uri.fromFile(pem));
        assertEquals("onCACertImportResult 336 " + text(R.string.import_cert_suc), events.remove(0));
        client.importCACert(Uri.fromFile(pem));
        assertEquals("onCACertImportResult 337 " + text(R.string.import_cert_exits), events.remove(0));

        Files.writeString(pem.toPath(), "not a certificate");
        client.importCACert(Uri.fromFile(pem));
        assertEquals("onCACertImportResult 337 " + text(R.string.import_cert_format_error), events.remove(0));
        Files.writeString(pem.toPath(), "-----BEGIN CERTIFICATE-----\nAAAA\n-----END CERTIFICATE-----\n");
        client.importCACert(Uri.fromFile(pem));
        assertEquals("onCACertImportResult 337 " + text(R.string.import_cert_error), events.remove(0));
        client.importCACert(Uri.fromFile(new File(pem.getParent(), "missing.pem")));
        assertEquals("onCACertImportResult 337 " + text(R.string.import_cert_error), events.remove(0));
        assertFalse(events.iterator().hasNext());
    }

    private static final String LANRIRAServiceName = "com.telrenor.lanrira.core.LANRIRAService";

    private Intent awaitService(String action) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && action.equals(started.getAction())) return started;
            idle();
        }
        throw new AssertionError("no " + action);
    }
}
