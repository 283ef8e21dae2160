package com.telrenor.esp.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dialog.LoginFragment;

import com.elvatra.CkCert;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gateway.Gateway;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.telrenor.sslvpnsdk.repository.model.PolicyResponse;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import remote.SuccessResult;
import session.AppSession;
import trust.CertStore;

/** Starting the app and waiting on its screens, for the screen tests. */
public final class Screens {
    private Screens() {
    }

    /** The manifest's launcher activity, started as the launcher starts it. */
    @SuppressWarnings("unchecked")
    public static ActivityController<FragmentActivity> launch() throws ClassNotFoundException {
        // Each test has its own Application, while the library keeps the first one in a static
        // factory; one process on a device has one Application, so the factory starts afresh here.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends FragmentActivity> activity =
                (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<FragmentActivity>) Robolectric.buildActivity(activity, intent).setup();
    }

    /** Runs the main looper, its delays and the app's background work until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what + (message() == null ? "" : "; on screen: " + message()));
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The app started and past its intro: the main screen. */
    public static MainFragment mainScreen(FragmentActivity activity) {
        waitFor("the main screen", () -> destination(activity) instanceof MainFragment);
        return (MainFragment) destination(activity);
    }

    /** The fragment the main screen's first tab shows: the login form, or the VPN information. */
    public static Fragment firstPage(MainFragment main) {
        long id = main.binding.viewPager.getAdapter().getItemId(0);
        return main.getChildFragmentManager().findFragmentByTag("f" + id);
    }

    /** The login form on the main screen's first tab. */
    public static LoginFragment loginForm(FragmentActivity activity) {
        MainFragment main = mainScreen(activity);
        waitFor("the login form", () -> firstPage(main) instanceof LoginFragment && firstPage(main).getView() != null);
        return (LoginFragment) firstPage(main);
    }

    /** The gateway stand-in on a free port, serving stubs/gateway/gateway.json as edit changes it. */
    public static Gateway gateway(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/gateway/gateway.json"))).getAsJsonObject();
        edit.accept(data);
        Path file = Files.createTempFile("gateway", ".json");
        Files.writeString(file, data.toString());
        return Gateway.start(0, file);
    }

    /** The stand-in's CA among the app's imported ones, as after the user imported it. */
    public static void trust(Gateway gateway) {
        CkCert ca = new CkCert();
        ca.LoadPem(gateway.caPem());
        new CertStore(RuntimeEnvironment.getApplication()).addCert(ca);
    }

    /** A centre's session as the login form leaves it: the stand-in's CA imported and its policy fetched. */
    public static void centreSession(Gateway gateway) throws InterruptedException {
        AppSession.headerStore.certStore = new CertStore(RuntimeEnvironment.getApplication());
        trust(gateway);
        AppSession.baseUrl = "https://127.0.0.1:" + gateway.port();
        AppSession.policyResponse = ((SuccessResult<PolicyResponse>) BuildersKt.runBlocking(Dispatchers.getUnconfined(),
                (scope, continuation) -> AppSession.httpClient.policy(AppSession.baseUrl + "/index.html?ostype=3", continuation))).data;
    }

    /** The login form after the user typed the stand-in's address and applied it. */
    public static LoginFragment fetchPolicy(FragmentActivity activity, Gateway gateway) {
        LoginFragment form = loginForm(activity);
        form.binding.editHost.setText("127.0.0.1:" + gateway.port());
        form.binding.btnGetPolicy.performClick();
        waitFor("the policy", () -> form.getViewModel().policy != null);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Types the account into the form and taps login. */
    public static void logIn(LoginFragment form, String id, String password) {
        form.binding.editId.setText(id);
        form.binding.editPw.setText(password);
        form.binding.btnLogin.performClick();
    }

    /** The text of the message dialog on screen, or null. */
    public static String message() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.widget.TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Waits for a message dialog with this text. */
    public static android.app.AlertDialog waitForMessage(String text) {
        waitFor("the message " + text, () -> text.equals(message()));
        return (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for the app to ask the VPN service to connect, and returns that request. */
    public static Intent waitForVpnStart() {
        Intent[] start = new Intent[1];
        waitFor("the VPN start", () -> (start[0] = startedService("com.telrenor.sslvpnsdk.CONNECT_VPN")) != null);
        return start[0];
    }

    // The app's request to the VPN service with this action, or null. The login asks for the service
    // from a worker thread, so a read that meets a change is tried again.
    public static Intent startedService(String action) {
        try {
            return shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                    .filter(i -> action.equals(i.getAction())).findFirst().orElse(null);
        } catch (java.util.ConcurrentModificationException e) {
            return null;
        }
    }

    /** The VPN core's state as the service reports it. */
    public static void vpnState(String state, String msg) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.telrenor.sslvpnsdk.VPN_STATE").putExtra("state", state).putExtra("msg", msg));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The PASS app, as the device's launcher lists it. */
    public static void installPass() {
        android.content.ComponentName pass = new android.content.ComponentName("com.telrenor.bluemax.pass", "com.telrenor.bluemax.pass.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(pass);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(pass, launcher);
    }

    /** The fragment the navigation host of the activity shows. */
    public static Fragment destination(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(com.telrenor.esp.R.id.container);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
