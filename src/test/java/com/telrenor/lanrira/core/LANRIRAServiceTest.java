package com.telrenor.lanrira.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import config.ConfigData;

@RunWith(RobolectricTestRunner.class)
public class LANRIRAServiceTest {
    static final String CONNECT = "com.telrenor.sslvpnsdk.CONNECT_VPN";
    static final String PEM = "-----BEGIN CERTIFICATE-----\nMIIBtest\n-----END CERTIFICATE-----\n";

    private final List<String[]> states = new ArrayList<>();
    private Application app;
    private HandlerThread receiverThread;
    private BroadcastReceiver receiver;
    private ServiceController<LANRIRAService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // States arrive on a thread of their own, so the main looper runs only when a test idles it
        // (that is when the session's held SIGHUP goes out).
        receiverThread = new HandlerThread("states");
        receiverThread.start();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                synchronized (states) {
                    states.add(new String[]{intent.getStringExtra("state"), intent.getStringExtra("msg")});
                }
            }
        };
        app.registerReceiver(receiver, new IntentFilter("com.telrenor.sslvpnsdk.VPN_STATE"), null,
                new Handler(receiverThread.getLooper()), Context.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        new NativeUtils().stopVPN();
        ShadowLocalSocket.reset();
        ShadowVpnServiceBuilder.reset();
        app.unregisterReceiver(receiver);
        receiverThread.quit();
    }

    static ConfigData config() {
        ConfigData data = new ConfigData();
        data.userId = "alice";
        data.tunOid = "7";
        data.host = "198.51.100.7";
        data.tnlPort = 1194;
        data.proxyPort = 8443;
        data.prtcType = 0;
        data.algrType = 4;
        data.compUse = 1;
        data.idleTmUse = 1;
        data.idleTmMin = 10;
        data.sessChkCnt = 3;
        data.caCert = base64(PEM);
        data.cert = base64(PEM.replace("MIIBtest", "MIIBcert"));
        data.key = base64("-----BEGIN PRIVATE KEY-----\nMIIBkey\n-----END PRIVATE KEY-----\n");
        return data;
    }

    static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private void start(Intent intent) {
        controller = Robolectric.buildService(LANRIRAService.class, intent).create().startCommand(0, 1);
    }

    private static Intent connect(ConfigData data) {
        return new Intent(RuntimeEnvironment.getApplication(), LANRIRAService.class).setAction(CONNECT).putExtra("configData", data);
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        synchronized (states) {
            for (String[] s : states) {
                out.add(s[0]);
            }
        }
        return out;
    }

    /** Waits until the state has come count times; returns the message of the last. */
    private String await(String state, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            String msg = null;
            int seen = 0;
            synchronized (states) {
                for (String[] s : states) {
                    if (s[0].equals(state)) {
                        seen++;
                        msg = s[1];
                    }
                }
            }
            if (seen >= count) {
                return msg;
            }
            Thread.sleep(10);
        }
        fail("no " + state + " x" + count + " in " + names());
        return null;
    }

    @Test
    public void connectWritesTheConfigAndDrivesTheCoreUpToTheTunHandoff() throws Exception {
        start(connect(config()));

        assertEquals("0", await("CONNECT_RETRY", 1));
        // The held session is released by the SIGHUP the hold line scheduled on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The JVM's FileDescriptor has no setInt$, so the tun descriptor can't be handed over here:
        // the session answers the tun request with cancel, and the core ends with FATAL.
        assertEquals("Cannot open TUN", await("FATAL", 1));
        assertEquals(List.of("VPN_GENERATE_CONFIG", "CONNECT_RETRY", "CONNECTING", "TCP_CONNECT", "WAIT", "AUTH",
                "GET_CONFIG", "ASSIGN_IP", "FATAL"), names());
        // The core's pushed address reached the builder before the handoff.
        assertEquals(1, ((List<?>) org.robolectric.util.ReflectionHelpers.getField(ShadowVpnServiceBuilder.established, "mAddresses")).size());
    }

    @Test
    public void theConfigFileHoldsTheGivenSettings() throws Exception {
        start(connect(config()));

        File cache = app.getCacheDir();
        String expected = "management " + cache.getAbsolutePath() + "/mgmtsocket unix\n"
                + "management-client\nmanagement-query-passwords\nmanagement-query-proxy\nmanagement-hold\n\n"
                + "machine-readable-output\nallow-recursive-routing\nifconfig-nowarn\nclient\ndev tun\n"
                + "resolv-retry infinite\nnobind\nauth SHA256\nremote-cert-tls server\nverb 1\n"
                + "remote 198.51.100.7 1194 tcp-client\ncipher ARIA-128-CBC\ncompress lz4\ninactive 600\n"
                + "connect-retry-max 3\nconnect-retry 5 5\nauth-user-pass\n"
                + "<ca>\n" + PEM + "</ca>\n"
                + "<cert>\n" + PEM.replace("MIIBtest", "MIIBcert") + "</cert>\n"
                + "<key>\n-----BEGIN PRIVATE KEY-----\nMIIBkey\n-----END PRIVATE KEY-----\n</key>\n";
        assertEquals(expected, new String(Files.readAllBytes(new File(cache, "vpn.conf").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void withAProxyStunnelGetsTheGatewayAndTheTunnelGoesThroughIt() throws Exception {
        ConfigData data = config();
        data.prtcType = 1;
        start(connect(data).putExtra("useProxy", true));

        File cache = app.getCacheDir();
        File stunnel = new File(cache, "a.conf");
        long deadline = System.currentTimeMillis() + 10_000;
        while (!stunnel.exists() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        String conf = new String(Files.readAllBytes(stunnel.toPath()), StandardCharsets.UTF_8);
        assertTrue(conf, conf.contains("accept = 127.0.0.1:27777\nconnect = 198.51.100.7:8443\n"));
        assertEquals("<key>\n-----BEGIN PRIVATE KEY-----\nMIIBkey\n-----END PRIVATE KEY-----\n</key>\n",
                new String(Files.readAllBytes(new File(cache, "key.crt").toPath()), StandardCharsets.UTF_8));
        String vpn = new String(Files.readAllBytes(new File(cache, "vpn.conf").toPath()), StandardCharsets.UTF_8);
        assertTrue(vpn, vpn.contains("\nremote 127.0.0.1 27777 udp\n"));
    }

    @Test
    public void aMissingOrInvalidConfigIsFatalAndStartsNothing() throws Exception {
        start(new Intent(app, LANRIRAService.class).setAction(CONNECT));
        assertEquals("config Data null", await("FATAL", 1));

        ConfigData data = config();
        data.host = "198.51.100.7\nmanagement-external-key";
        controller.withIntent(connect(data)).startCommand(0, 2);
        assertEquals("config Data invalid", await("FATAL", 2));

        assertFalse(new File(app.getCacheDir(), "vpn.conf").exists());
        assertTrue(ShadowLocalSocket.BOUND.isEmpty());
    }

    @Test
    public void anEmptyUserIsRefusedAsAuthFailed() throws Exception {
        ConfigData data = config();
        data.userId = "";
        start(connect(data));
        await("CONNECT_RETRY", 1);
        shadowOf(Looper.getMainLooper()).idle();

        await("AUTH_FAILED", 1);
        assertEquals("auth-failure", await("EXITING", 1));
    }

    @Test
    public void disconnectSignalsTheCoreWhichExits() throws Exception {
        start(connect(config()));
        await("CONNECT_RETRY", 1);

        controller.withIntent(new Intent("com.telrenor.sslvpnsdk.DISCONNECT_VPN")).startCommand(0, 2);
        // One EXITING from the service as it signals, one from the core as it ends.
        assertEquals("SIGINT", await("EXITING", 2));
        assertFalse(names().contains("CONNECTING"));
    }

    @Test
    public void removingTheTaskStopsTheCore() throws Exception {
        start(connect(config()));
        await("CONNECT_RETRY", 1);

        controller.get().onTaskRemoved(null);
        assertEquals("SIGINT", await("EXITING", 1));
        // stopVPN has ended the session already.
        assertFalse(new NativeUtils().stopVPN());
    }

    @Test
    public void theNotificationsDisconnectBroadcastsItAndCanOpenTheApp() {
        Intent intent = new Intent(app, NotificationDisconnectActivity.class).putExtra("isStartLauncher", true);
        NotificationDisconnectActivity activity = Robolectric.buildActivity(NotificationDisconnectActivity.class, intent).create().get();

        assertEquals("com.telrenor.sslvpnsdk.DISCONNECT_VPN", shadowOf(app).getBroadcastIntents().get(0).getAction());
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals("com.telrenor.esp.ui.main.MainActivity", launched.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
