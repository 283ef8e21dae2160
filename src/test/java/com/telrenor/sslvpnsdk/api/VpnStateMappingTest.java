package com.telrenor.sslvpnsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrenor.esp.R;
import com.telrenor.lanrira.core.LANRIRAService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import session.AppSession;

@RunWith(RobolectricTestRunner.class)
public class VpnStateMappingTest extends GatewayTest {
    private void state(String state, String msg) {
        app.sendBroadcast(new Intent("com.telrenor.sslvpnsdk.VPN_STATE").putExtra("state", state).putExtra("msg", msg));
        idle();
    }

    @Test
    public void aLoginStartsTheServiceWhoseCoreRunsUpToTheTunHandoff() throws Exception {
        fetchPolicy();
        Intent start = login("alice", "Alice#2024");
        assertEquals(322, client.vpnGetStatus());

        ServiceController<LANRIRAService> service = Robolectric.buildService(LANRIRAService.class, start).create().startCommand(0, 1);
        // The JVM can't hand the tun descriptor over (no FileDescriptor.setInt$), so the core
        // ends with FATAL after its WAIT, and the client reports the unstable network.
        assertEquals("onVpnDisconnected 310 " + text(R.string.network_is_unstable), await());
        assertEquals(320, client.vpnGetStatus());
        service.destroy();
    }

    @Test
    public void theCoresStatesSetTheStatusAndConnectedReportsTheLogin() throws Exception {
        fetchPolicy();
        login("alice", "Alice#2024");

        String[][] states = {{"WAIT", "325"}, {"TCP_CONNECT", "323"}, {"RECONNECTING", "324"}, {"CONNECTED", "321"}};
        for (String[] s : states) {
            state(s[0], "");
            assertEquals(s[0], Integer.parseInt(s[1]), client.vpnGetStatus());
        }
        assertEquals("onVpnConnected", events.remove(0));
        assertTrue(events.isEmpty());
    }

    @Test
    public void exitsAndFailuresBecomeDisconnectCodes() throws Exception {
        fetchPolicy();
        login("alice", "Alice#2024");

        String[][] exits = {{"inactive", "305", "disconnect_by_idletime"}, {"ping-exit", "304", "network_is_unstable"},
                {"server-pushed-halt", "306", "disconnect_by_admin"}, {"SIGINT", "307", "disconnect_vpn_success"},
                {"other", "310", "network_is_unstable"}, {null, "310", "network_is_unstable"}};
        for (String[] e : exits) {
            client.registerReceiver();
            state("EXITING", e[0]);
            int id = app.getResources().getIdentifier(e[2], "string", app.getPackageName());
            assertEquals("onVpnDisconnected " + e[1] + " " + text(id), events.remove(0));
            assertEquals(320, client.vpnGetStatus());
        }
        // the core's own exit after a refused login is left to AUTH_FAILED
        client.registerReceiver();
        state("EXITING", "auth-failure");
        assertTrue(events.isEmpty());

        state("FATAL", "Cannot open TUN");
        assertEquals("onVpnDisconnected 310 " + text(R.string.network_is_unstable), events.remove(0));

        // with a second factor, a refused login is not retried
        AppSession.loginRequest = null;
        ReflectionHelpers.setField(AppSession.policyResponse.getResult().getEntity(), "auth2_otp_type", 2);
        client.registerReceiver();
        state("AUTH_FAILED", "");
        assertEquals("onVpnDisconnected 311 " + text(R.string.state_auth_failed), events.remove(0));
    }

    @Test
    public void theHealthCheckIsAnsweredToTheService() throws Exception {
        fetchPolicy();
        login("alice", "Alice#2024");

        app.sendBroadcast(new Intent("com.telrenor.sslvpnsdk.ACTION_APP_HEALTH_CHECK"));
        idle();
        Intent answer = shadowOf(app).getNextStartedService();
        assertEquals("com.telrenor.sslvpnsdk.ACTION_APP_HEALTH_CHECK", answer.getAction());
        assertEquals(LANRIRAService.class.getName(), answer.getComponent().getClassName());
    }
}
