package app.dialog;

import static com.telrenor.esp.ui.main.Screens.fetchPolicy;
import static com.telrenor.esp.ui.main.Screens.gateway;
import static com.telrenor.esp.ui.main.Screens.logIn;
import static com.telrenor.esp.ui.main.Screens.loginForm;
import static com.telrenor.esp.ui.main.Screens.trust;
import static com.telrenor.esp.ui.main.Screens.waitFor;
import static com.telrenor.esp.ui.main.Screens.waitForMessage;
import static com.telrenor.esp.ui.main.Screens.waitForVpnStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.InputFieldsBinding;
import app.databinding.ProfileFormBinding;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterActivity;
import com.telrenor.esp.ui.main.Screens;
import com.telrenor.sslvpnsdk.api.CertInfoData;

import config.ConfigData;

import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.nio.file.Files;

/** The login form's jobs against the gateway stand-in, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * Shared preferences and string resources are read from this application to compare against
     * what the form did.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test assigns this field as soon as it builds a gateway, so the teardown can stop it
     * even when an assertion fails later.
     */
    private Gateway gateway;

    // The user has allowed notifications and the app's VPN before.
    @Before
    public void grantNotificationsAndVpn() {
        // Granted here for every test, so only the permission test has to deny it again, and it
        // does so before launching.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A null prepare result means VPN consent was already given, so a login goes straight to
        // the start request; the consent test replaces it with an intent.
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void stopGateway() {
        // The field stays null if a test throws before building its gateway, and then there is
        // nothing to stop.
        if (gateway != null) {
            gateway.stop();
        }
    }

    @Test
    public void enteringTheHostFetchesThePolicyAndSetsUpTheForm() throws Exception {
        // An empty callback keeps the gateway's default data, which the assertions below treat as
        // the plain password policy.
        gateway = gateway(data -> { });
        // The CA import test skips this call and imports the CA through the picker instead, and
        // its comment notes the fetch fails without the CA.
        trust(gateway);
        // Closing the controller at the end of the block keeps one test's activity from outliving
        // it.
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LoginFragment form = fetchPolicy(started.get(), gateway);
            // With the default policy the id and password inputs and the temporary-password button
            // are shown, while the OTP row and the proxy checkbox stay hidden.
            assertEquals(View.VISIBLE, form.binding.llLoginInput.getVisibility());
            assertEquals(View.VISIBLE, form.binding.btnTmpPw.getVisibility());
            assertEquals(View.GONE, form.binding.llOtpParent.getVisibility());
            assertEquals(View.GONE, form.binding.ckbUseProxy.getVisibility());
            assertEquals("127.0.0.1:" + gateway.port(),
                    app.getSharedPreferences("BLUEMAX-ESP", 0).getString("KEY_SERVER_HOST", null));
        }
    }

    // The policy's front notice shows in its web page first; closing it clears it.
    @Test
    public void frontNoticeShowsAndClosesOnItsButton() throws Exception {
        // front_noti is added at the top level of the data, not inside the policy object.
        gateway = gateway(data -> data.addProperty("front_noti", "Maintenance tonight; the $5 plan stays"));
        trust(gateway);
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LoginFragment form = fetchPolicy(started.get(), gateway);
            // The notice is kept in the form's firstDialog field, which other flows reuse for
            // their own dialogs.
            Dialog notice = form.firstDialog;
            assertTrue(notice.isShowing());
            android.webkit.WebView page = notice.findViewById(R.id.notifyWebView);
            // The notice text reaches the web view as data passed to loadDataWithBaseURL rather
            // than as a URL, so the check reads that last call's data.
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Maintenance tonight; the $5 plan stays"));

            notice.findViewById(R.id.notifyCloseBtn).performClick();
            assertFalse(notice.isShowing());
            // After closing, the notice is cleared to an empty string rather than set to null.
            assertEquals("", form.getViewModel().policy.getFront_noti());
            // The login inputs stay visible once the notice is gone.
            assertEquals(View.VISIBLE, form.binding.llLoginInput.getVisibility());
        }
    }

    // Without the gateway's CA the policy fetch fails; imported through the picker, it succeeds.
    @Test
    public void caCertificateIsImportedThroughTheDocumentPicker() throws Exception {
        gateway = gateway(data -> { });
        // The gateway's CA PEM is written to a temporary file, and trust is not called, so only
        // the import can make the later fetch work.
        File pem = File.createTempFile("gateway-ca", ".pem");
        Files.writeString(pem.toPath(), gateway.caPem());
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            FragmentActivity activity = started.get();
            LoginFragment form = loginForm(activity);
            form.binding.btnImportCa.performClick();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            // The import button must start a document picker for a result, so the test can answer
            // that exact intent.
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
            // The picked document is handed back as a file Uri pointing at the temporary PEM.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pem)));
            // Waiting for the success message makes the fetch below run only after the import has
            // finished.
            waitForMessage(app.getString(R.string.import_cert_suc));

            fetchPolicy(activity, gateway);
            assertEquals(View.VISIBLE, form.binding.llLoginInput.getVisibility());
        }
    }

    @Test
    public void loggingInAsksTheServiceToConnect() throws Exception {
        gateway = gateway(data -> { });
        trust(gateway);
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LoginFragment form = fetchPolicy(started.get(), gateway);
            // After submitting, the test waits for the VPN start intent and reads the ConfigData
            // serialized under its configData extra.
            logIn(form, "alice", "Alice#2024");
            ConfigData config = (ConfigData) waitForVpnStart().getSerializableExtra("configData");
            assertEquals("alice", config.userId);
        }
    }

    // A certificate policy: the login first opens the centre's picker, and goes on with the picked certificate.
    @Test
    public void certificatePolicyPicksACertificateThenLogsIn() throws Exception {
        // auth3_pub_cert_use is set inside the policy object to turn on the certificate step.
        gateway = gateway(data -> data.getAsJsonObject("policy").addProperty("auth3_pub_cert_use", 1));
        trust(gateway);
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LoginFragment form = fetchPolicy(started.get(), gateway);
            logIn(form, "alice", "Alice#2024");
            ShadowActivity screen = shadowOf(started.get());
            Intent picker = screen.getNextStartedActivityForResult().intent;
            assertEquals(CenterActivity.class.getName(), picker.getComponent().getClassName());
            // The picker is opened with AUTH set to true, so the centre screen knows it is picking
            // for a login.
            assertTrue(picker.getBooleanExtra("AUTH", false));
            // An empty CertInfoData returned with RESULT_OK under CERT_INFO is enough for the
            // login to continue.
            screen.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CERT_INFO", new CertInfoData()));
            ConfigData config = (ConfigData) waitForVpnStart().getSerializableExtra("configData");
            assertEquals("alice", config.userId);
        }
    }

    // An account logged in elsewhere: the user is asked, and yes forces the login.
    @Test
    public void loginAlreadyActiveElsewhereIsForcedOnYes() throws Exception {
        gateway = gateway(data -> { });
        trust(gateway);
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LoginFragment form = fetchPolicy(started.get(), gateway);
            logIn(form, "bob", "Bob#2024");
            // The default gateway reports this account as logged in elsewhere, and the app asks
            // with a message naming the id.
            AlertDialog ask = waitForMessage("bob is already logged in");
            // The positive button is the yes answer that forces the login.
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ConfigData config = (ConfigData) waitForVpnStart().getSerializableExtra("configData");
            assertEquals("bob", config.userId);
        }
    }

    @Test
    public void expiredPasswordIsChangedThroughItsDialog() throws Exception {
        gateway = gateway(data -> { });
        trust(gateway);
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LoginFragment form = fetchPolicy(started.get(), gateway);
            logIn(form, "carol", "Carol#2024");
            // firstDialog also holds other dialogs, so the wait also requires the current-password
            // field to tell the password dialog apart.
            waitFor("the password dialog", () -> form.firstDialog != null && form.firstDialog.isShowing()
                    && form.firstDialog.findViewById(R.id.edit_cur_pw) != null);
            AlertDialog change = (AlertDialog) form.firstDialog;
            // findBinding resolves the InputFieldsBinding from the parent view of the
            // current-password field, and that parent is passed only when it is a View.
            InputFieldsBinding fields = androidx.databinding.DataBindingUtil.findBinding(change.findViewById(R.id.edit_cur_pw).getRootView().findViewById(R.id.edit_cur_pw).getParent() instanceof View
                    ? (View) change.findViewById(R.id.edit_cur_pw).getParent() : null);
            // The current password must be the one just used to log in, and the new password is
            // entered twice with the same value.
            fields.editCurPw.setText("Carol#2024");
            fields.editNewPw.setText("Winter#7781");
            fields.editRepeatNewPw.setText("Winter#7781");
            change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForMessage(app.getString(R.string.change_pass_success));
        }
    }

    // With SMS codes, the send button asks the gateway for one; the code then completes the login.
    @Test
    public void otpCodeIsRequestedThenLogsIn() throws Exception {
        // auth2_otp_type is set inside the policy to the value this test uses for SMS codes.
        gateway = gateway(data -> data.getAsJsonObject("policy").addProperty("auth2_otp_type", 2));
        trust(gateway);
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LoginFragment form = fetchPolicy(started.get(), gateway);
            form.binding.editId.setText("dave");
            form.binding.editPw.setText("Dave#2024");
            // The id and password are filled first, and only the send button is pressed, so the
            // gateway is asked for a code before any login is submitted.
            form.binding.btnOtpSend.performClick();
            waitForMessage(app.getString(R.string.check_sms_otp_number));

            // sentTo returns what the gateway recorded as sent to that id, and it is used here as
            // the OTP the user would type.
            form.binding.editOtp.setText(gateway.sentTo("dave"));
            form.binding.btnLogin.performClick();
            assertEquals("dave", ((ConfigData) waitForVpnStart().getSerializableExtra("configData")).userId);
        }
    }

    // FIDO: the login asks PASS to sign the gateway's transaction, and goes on only when PASS agrees.
    @Test
    public void fidoLoginGoesOnWhenThePassAppSignsTheGatewaysTransaction() throws Exception {
        // Both policy values together select the companion-app signing flow that this test
        // exercises.
        gateway = gateway(data -> {
            data.getAsJsonObject("policy").addProperty("auth2_otp_type", 4);
            data.getAsJsonObject("policy").addProperty("auth2_otp_ct_vis", 1);
        });
        trust(gateway);
        Screens.installPass();
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LoginFragment form = fetchPolicy(started.get(), gateway);
            // The first pass refuses the signature and the second accepts it, so the second login
            // runs on the same form after a refused one.
            for (boolean signed : new boolean[]{false, true}) {
                logIn(form, "erin", "Erin#2024");
                // The request to the companion app is a plain started activity, not one started
                // for a result.
                waitFor("the PASS request", () -> shadowOf(started.get()).peekNextStartedActivity() != null);
                Intent request = shadowOf(started.get()).getNextStartedActivity();
                assertEquals("com.telrenor.bluemax.pass.QR_IMAGE", request.getAction());
                assertEquals("AUTH", request.getStringExtra("REQ_MODE"));
                // QR_IMAGE carries Base64 of "FIDO;" plus the id plus ";" plus the gateway's
                // transaction id, so an id of erin with transaction X decodes to "FIDO;erin;X".
                assertEquals("FIDO;erin;" + form.getViewModel().vpnRepository.api().getFidoTrId(),
                        new String(java.util.Base64.getDecoder().decode(request.getStringExtra("QR_IMAGE"))));
                // This broadcast stands for the companion app's reply, carrying the same AUTH mode
                // and the signed flag for this pass.
                app.sendBroadcast(new Intent("com.telrenor.bluemax.pass.PASS_RESULT")
                        .putExtra("REQ_MODE", "AUTH").putExtra("PASS_RESULT", signed));
                // Idling the main looper delivers the broadcast to its receiver before the check
                // below.
                shadowOf(Looper.getMainLooper()).idle();
                // Unsigned, erin's login is not even sent (the session may still hold an earlier test's).
                if (!signed) assertFalse(session.AppSession.loginRequest != null && "erin".equals(session.AppSession.loginRequest.getId()));
            }
            // Only the signed pass leads to a VPN start, and it carries the id that was signed.
            assertEquals("erin", ((ConfigData) waitForVpnStart().getSerializableExtra("configData")).userId);
        }
    }

    @Test
    public void temporaryPasswordIsSentToTheAccountsAddress() throws Exception {
        gateway = gateway(data -> { });
        trust(gateway);
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            LoginFragment form = fetchPolicy(started.get(), gateway);
            form.binding.btnTmpPw.performClick();
            // The temporary-password dialog is taken from ShadowDialog's latest dialog, not from
            // firstDialog.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ProfileFormBinding fields = androidx.databinding.DataBindingUtil.findBinding(
                    (View) dialog.findViewById(R.id.edit_id).getParent());
            // The dialog asks for id, name and email, and the gateway is expected to match them
            // against the account.
            fields.editId.setText("alice");
            fields.editName.setText("Alice Kim");
            fields.editData.setText("alice@example.test");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForMessage(app.getString(R.string.check_email_temp_pw));
            // A non-null sentTo shows the gateway recorded a temporary password for that id.
            assertNotNull(gateway.sentTo("alice"));
        }
    }

    // Notifications refused: the app asks for them, and once granted the login goes on.
    @Test
    public void missingPermissionIsAskedForThenTheLoginGoesOn() throws Exception {
        // Denied after the setup granted it and before launch, so the login meets the missing
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        gateway = gateway(data -> { });
        trust(gateway);
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            FragmentActivity activity = started.get();
            LoginFragment form = fetchPolicy(activity, gateway);
            logIn(form, "alice", "Alice#2024");
            waitFor("the permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Notifications must be the first permission in the request.
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

            // The permission is granted in the shadow first, so any check made while handling the
            // result sees it as granted.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            // Robolectric records the request without answering it, so the result is delivered by
            // hand with the request's own code.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_GRANTED});
            assertEquals("alice", ((ConfigData) waitForVpnStart().getSerializableExtra("configData")).userId);
        }
    }

    // The VPN consent comes first; once given, the login goes on.
    @Test
    public void vpnConsentIsAskedForThenTheLoginGoesOn() throws Exception {
        Intent consent = new Intent("com.android.vpndialogs.ConfirmDialog");
        // prepare now returns this intent, so the app has to start it for a result before the
        // tunnel can start.
        ShadowVpnService.setPrepareResult(consent);
        gateway = gateway(data -> { });
        trust(gateway);
        try (ActivityController<FragmentActivity> started = Screens.launch()) {
            FragmentActivity activity = started.get();
            LoginFragment form = fetchPolicy(activity, gateway);
            logIn(form, "alice", "Alice#2024");
            waitFor("the consent screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(consent.getAction(), asked.intent.getAction());

            // Reset to null before answering, so any later prepare call reports consent as already
            // given.
            ShadowVpnService.setPrepareResult(null);
            // RESULT_OK with no data stands for the user accepting the consent screen.
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
            assertEquals("alice", ((ConfigData) waitForVpnStart().getSerializableExtra("configData")).userId);
        }
    }
}
