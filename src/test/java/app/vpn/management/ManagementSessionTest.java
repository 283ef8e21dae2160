/*
 * Feeds the VPN service's management session one line at a time and checks how the service reacts.
 * One test covers the tunnel interface built from pushed confirmations. The other covers byte
 * counts, which show traffic, ask the app for a health check and end the tunnel if that check goes
 * unanswered. setUp gives each test a freshly created service and its session, so state such as
 * the pending health check starts clear. The established builder is read back through
 * ShadowVpnServiceBuilder and, by reflection, its private fields.
 */
package app.vpn.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.RouteInfo;
import android.net.VpnService;

import com.android.internal.net.VpnConfig;
import com.telrenor.lanrira.core.LANRIRAService;
import com.telrenor.lanrira.core.NotificationDisconnectActivity;
import com.telrenor.lanrira.core.ShadowVpnServiceBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ManagementSessionTest {
    private Application app;
    private ServiceController<LANRIRAService> controller;
    private LANRIRAService service;
    private ManagementSession session;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // create() runs only onCreate; intents reach this same instance later through
        // startCommand.
        controller = Robolectric.buildService(LANRIRAService.class).create();
        service = controller.get();
        session = service.getVpnManagement();
    }

    /**
     * The latest broadcast the application sent; this throws if nothing has been sent yet.
     */
    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void theTunRequestBuildsTheInterfaceFromThePushedSettings() {
        session.processLine(">NEED-OK:Need 'IFCONFIG' confirmation MSG:10.8.0.2 255.255.255.0 1400 subnet");
        session.processLine(">NEED-OK:Need 'ROUTE' confirmation MSG:198.18.0.0 255.254.0.0 10.8.0.1");
        // a gateway outside the tunnel keeps the network out of it
        session.processLine(">NEED-OK:Need 'ROUTE' confirmation MSG:198.18.5.0 255.255.255.0 203.0.113.1");
        // A multicast range through the tunnel, which the expected route set leaves out.
        session.processLine(">NEED-OK:Need 'ROUTE' confirmation MSG:224.0.0.0 240.0.0.0 10.8.0.1");
        session.processLine(">NEED-OK:Need 'DNSSERVER' confirmation MSG:10.8.0.1");
        session.processLine(">NEED-OK:Need 'DNSDOMAIN' confirmation MSG:corp.example");
        // OPENTUN comes last so the interface is built from every setting confirmed before it.
        session.processLine(">NEED-OK:Need 'OPENTUN' confirmation MSG:tun");

        VpnService.Builder builder = ShadowVpnServiceBuilder.established;
        assertEquals("[10.8.0.2/24]", ReflectionHelpers.getField(builder, "mAddresses").toString());
        // A sorted set makes the comparison independent of the order the builder holds its routes.
        Set<String> routes = new TreeSet<>();
        for (RouteInfo route : builder.routes()) {
            routes.add(route.getDestination().toString());
        }
        // 198.18.0.0/15 less 198.18.5.0/24, the tunnel's own subnet, and no multicast
        assertEquals(new TreeSet<>(List.of("10.8.0.0/24", "198.18.0.0/22", "198.18.4.0/24", "198.18.6.0/23",
                "198.18.8.0/21", "198.18.16.0/20", "198.18.32.0/19", "198.18.64.0/18", "198.18.128.0/17",
                "198.19.0.0/16")), routes);
        VpnConfig config = ReflectionHelpers.getField(builder, "mConfig");
        // The pushed server comes first, with two more servers after it in the built config.
        assertEquals(List.of("10.8.0.1", "168.126.63.1", "8.8.8.8"), config.dnsServers);
        assertEquals(List.of("corp.example"), config.searchDomains);
        assertEquals(1400, config.mtu);
    }

    @Test
    public void byteCountsAskForAHealthCheckAndShowTheTrafficAndAnUnansweredOneEndsTheTunnel() {
        // Turns on the disconnect action that the notification below is expected to carry.
        service.setUseNotificationDisconnect(true);

        // The first count has nothing earlier to compare with, so each rate equals its total: 1024
        // B in is 1.0 KB and 1.0 KB/s.
        session.processLine(">BYTECOUNT:1024,2048");
        assertTrue(service.getHealthCheckPending());
        assertEquals("com.telrenor.sslvpnsdk.ACTION_APP_HEALTH_CHECK", lastBroadcast().getAction());
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("In: 1.0 KB (1.0 KB/s), out: 2.0 KB (2.0 KB/s)", shown.extras.getString(Notification.EXTRA_TEXT));
        // on the status channel that the service made
        assertEquals("VPN status", app.getSystemService(NotificationManager.class).getNotificationChannel(shown.getChannelId()).getName());
        assertEquals("Disconnect", shown.actions[0].title);
        assertEquals(NotificationDisconnectActivity.class.getName(),
                shadowOf(shown.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());

        // the app answers
        controller.withIntent(new Intent("com.telrenor.sslvpnsdk.ACTION_APP_HEALTH_CHECK")).startCommand(0, 1);
        assertFalse(service.getHealthCheckPending());

        // In goes from 1024 to 3072, which is 2048 more and shows as 2.0 KB/s; out stays at 2048,
        // so its rate is 0 B/s.
        session.processLine(">BYTECOUNT:3072,2048");
        assertEquals("In: 3.0 KB (2.0 KB/s), out: 2.0 KB (0 B/s)",
                shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // no answer this time
        session.processLine(">BYTECOUNT:4096,2048");
        // The check asked for at 3072 was never answered, so this count ends the tunnel with an
        // EXITING state broadcast.
        Intent exiting = lastBroadcast();
        assertEquals("com.telrenor.sslvpnsdk.VPN_STATE", exiting.getAction());
        assertEquals("EXITING", exiting.getStringExtra("state"));
        assertEquals("SIGINT", exiting.getStringExtra("msg"));
        // only the app's own receivers get the state
        assertEquals(app.getPackageName(), exiting.getPackage());
    }
}
