package com.telrenor.sslvpnsdk.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrenor.sslvpnsdk.data.LoginData;
import com.telrenor.sslvpnsdk.data.LoginReq;
import com.telrenor.sslvpnsdk.data.Policy;
import com.telrenor.sslvpnsdk.interfaces.LoginApiCallback;

import gateway.Gateway;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import session.AppSession;

/**
 * Runs LoginApiClient against the gateway stand-in on loopback. Callbacks are recorded as
 * "name code message"; await() runs the main looper until the next one arrives.
 */
public abstract class GatewayTest implements LoginApiCallback {
    protected final List<String> events = new ArrayList<>();
    protected Policy policy;
    protected Application app;
    protected Gateway gateway;
    protected LoginApiClient client;

    @Before
    public void startGateway() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The user has consented to the VPN.
        ShadowVpnService.setPrepareResult(null);
        // The session lives as long as the process; each test starts from an empty one.
        AppSession.policyResponse = null;
        AppSession.loginResponse = null;
        AppSession.loginRequest = null;
        gateway = Gateway.start(0, Path.of("stubs/gateway/gateway.json"));
        client = new LoginApiClient(this, app, "en", false);
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    /** Restarts the gateway with its data file changed by edit. */
    protected void restartGateway(Consumer<JsonObject> edit) throws Exception {
        gateway.stop();
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/gateway/gateway.json"))).getAsJsonObject();
        edit.accept(data);
        Path file = Files.createTempFile("gateway", ".json");
        Files.writeString(file, data.toString());
        gateway = Gateway.start(0, file);
    }

    protected String host() {
        return "127.0.0.1:" + gateway.port();
    }

    /** Imports the gateway's CA the way the user does, from a document. */
    protected void importCa() throws Exception {
        File pem = File.createTempFile("gateway-ca", ".pem");
        Files.writeString(pem.toPath(), gateway.caPem());
        client.importCACert(Uri.fromFile(pem));
        events.clear();
    }

    /** Imports the CA and fetches the policy. */
    protected void fetchPolicy() throws Exception {
        importCa();
        client.vpnGetPolicy(host());
        await();
        assertNotNull(policy);
    }

    /** Logs in and waits for the request to start the VPN. */
    protected Intent login(String id, String pw) {
        client.login(new LoginReq(id, pw, false, "", null, 0, ""), false);
        return awaitVpnStart();
    }

    protected String await() {
        long end = System.currentTimeMillis() + 15_000;
        while (events.isEmpty()) {
            if (System.currentTimeMillis() > end) fail("no callback");
            idle();
        }
        return events.remove(0);
    }

    protected Intent awaitVpnStart() {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && "com.telrenor.sslvpnsdk.CONNECT_VPN".equals(started.getAction())) return started;
            if (!events.isEmpty()) fail("instead of the VPN start: " + events);
            if (System.currentTimeMillis() > end) fail("the VPN was not started");
            idle();
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected String text(int resId) {
        return app.getString(resId);
    }

    private void record(String name, int code, String msg) {
        events.add(name + " " + code + " " + msg);
    }

    @Override public void onReceivePolicy(Policy policy) {
        this.policy = policy;
        events.add("onReceivePolicy");
    }

    @Override public void onVpnConnected(LoginData data) { events.add("onVpnConnected"); }

    @Override public void onVpnDisconnected(int reason, String error) { record("onVpnDisconnected", reason, error); }

    @Override public void onUsesPermissionDenied(List<String> permissions) { events.add("onUsesPermissionDenied " + permissions); }

    @Override public void onAlreadyLogin(String msg) { events.add("onAlreadyLogin " + msg); }

    @Override public void onVpnPermission() { events.add("onVpnPermission"); }

    @Override public void onCACertImportResult(int code, String msg) { record("onCACertImportResult", code, msg); }

    @Override public void onReceiveOtpCode(int code, String msg) { record("onReceiveOtpCode", code, msg); }

    @Override public void onChangeUserInfo(int code, String msg) { record("onChangeUserInfo", code, msg); }

    @Override public void onChangePassword(int code, String msg) { record("onChangePassword", code, msg); }

    @Override public void onErrorMessage(int code, String msg) { record("onErrorMessage", code, msg); }
}
