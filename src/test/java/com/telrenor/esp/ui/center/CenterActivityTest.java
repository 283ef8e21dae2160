/*
 * Works the centre activity end to end against the test gateway, as a user would. Each test seeds
 * the gateway's data through start and opens the activity with the extras the login form would
 * pass. It then drives the fragments through their view bindings and checks both the screen and
 * what the gateway recorded: logins, OTP keys and certificates. Screen changes are awaited with
 * waitFor and waitForMessage, and the main looper is idled after clicks whose effects are asserted
 * at once. The gateway field is shared by the helpers and stopped after each test, which also
 * clears the static policy response.
 */
package com.telrenor.esp.ui.center;

import static com.telrenor.esp.ui.main.Screens.destination;
import static com.telrenor.esp.ui.main.Screens.waitFor;
import static com.telrenor.esp.ui.main.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cert.ui.CertViewHolder;
import app.databinding.BaseIconTextBinding;
import app.databinding.GoogleOtpBinding;
import app.databinding.GoogleOtpBindingImplTest;
import app.databinding.CenterBindingBase;
import app.databinding.CenterFragmentBinding;
import app.databinding.RecyclerListBinding;

import app.databinding.CenterLoginBinding;
import app.databinding.FidoRegisterBinding;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.cert.CertSelectFragment;
import com.telrenor.esp.ui.center.cert.CertStatusFragment;
import com.telrenor.esp.ui.center.fido.FidoFragment;
import com.telrenor.esp.ui.center.login.CenterLoginFragment;
import com.telrenor.esp.ui.center.otp.GoogleOtpFragment;
import com.telrenor.esp.ui.center.otp.TelrenorOTPFragment;
import com.telrenor.esp.ui.main.Screens;
import com.telrenor.sslvpnsdk.api.CertInfoData;
import com.telrenor.sslvpnsdk.repository.model.PolicyEntity;

import com.telrenor.sslvpnsdk.utils.CertFixtures;
import com.telrenor.sslvpnsdk.utils.CertificateManager;

import gateway.Gateway;

import java.io.File;
import java.security.KeyPair;
import java.util.Base64;
import java.util.function.Consumer;


import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import session.AppSession;

/** The centres as their user works them, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CenterActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by each call to start, and read by the helpers and assertions that check what the
     * gateway recorded.
     */
    private Gateway gateway;

    @After
    public void stop() {
        // Runs after every test, including those that already stopped the gateway themselves.
        gateway.stop();
        // open reads this static response, so clearing it keeps one test's policy from reaching
        // the next.
        AppSession.policyResponse = null;
    }

    @Test
    public void centreLoginAsksBeforeEndingTheOtherLoginAndLogsOutOnClose() throws Exception {
        start(data -> { });
        // Type 2 opens the certificate centre once the login succeeds.
        ActivityController<CenterActivity> first = open(2, false);
        logIn(first.get(), "alice", "Alice#2024");
        waitFor("the certificate centre", () -> destination(first.get()) instanceof CertStatusFragment);
        assertTrue(gateway.centres.loggedIn("alice", "cert"));

        // A second login while the first holds the centre: the user is asked, and confirms.
        ActivityController<CenterActivity> second = open(2, false);
        logIn(second.get(), "alice", "Alice#2024");
        AlertDialog asked = waitForMessage("alice is already logged in to the centre");
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the certificate centre", () -> destination(second.get()) instanceof CertStatusFragment);

        assertTrue(gateway.centres.loggedIn("alice", "cert"));
        // Only the second activity is closed first, so the logout the gateway sees comes from
        // closing it.
        second.pause().stop().destroy();
        waitFor("the logout", () -> !gateway.centres.loggedIn("alice", "cert"));
        first.pause().stop().destroy();
    }

    @Test
    public void otpCentreLoginOpensTheKeyFormOfThePolicysOtpAndCopiesTheNewKey() throws Exception {
        // Each sub type gets its own gateway, session and activity, and stops its gateway at the
        // end of the round. 11 expects one key form and 14 expects the Google OTP form, each under
        // its matching centre title.
        for (int subType : new int[]{11, 14}) {
            start(data -> data.getAsJsonObject("policy").addProperty("auth2_otp_sub_type", subType));
            ActivityController<CenterActivity> centre = open(1, false);
            assertEquals(app.getString(subType == 11 ? R.string.telrenor_otp_center : R.string.google_otp_center),
                    ((CenterBindingBase) centre.get().binding).titleText.getText().toString());
            logIn(centre.get(), "alice", "Alice#2024");
            Class<?> form = subType == 11 ? TelrenorOTPFragment.class : GoogleOtpFragment.class;
            waitFor("the key form", () -> form.isInstance(destination(centre.get())));
            if (subType == 14) {
                // The new key's serial is copied for the authenticator app.
                GoogleOtpFragment google = (GoogleOtpFragment) destination(centre.get());
                // The key is filled in after the form appears, so the copy is only pressed once
                // the key is there.
                waitFor("the serial", () -> !google.viewModel.getValue().googleOtpKey.isEmpty());
                ((GoogleOtpBinding) google.binding).positiveButton.performClick();
                waitForMessage(app.getString(R.string.otp_copy_msg));
                assertEquals(google.viewModel.getValue().googleOtpKey, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                        .getPrimaryClip().getItemAt(0).getText().toString());
            }
            centre.pause().stop().destroy();
            waitFor("the logout", () -> !gateway.centres.loggedIn("alice", "otp"));
            gateway.stop();
        }
    }

    @Test
    public void googleOtpCentreVerifiesTheRegisteredKeyThenShowsAndRegistersTheNewKey() throws Exception {
        // A key the account already holds, which the form must verify before it offers a new one.
        String registered = "jbswy3dpehpk3pxpjbswy3dpehpk3pxp";
        start(data -> {
            data.getAsJsonObject("policy").addProperty("auth2_otp_sub_type", 14);
            account(data, "alice").addProperty("otp_key", registered);
        });
        ActivityController<CenterActivity> centre = open(1, false);
        logIn(centre.get(), "alice", "Alice#2024");
        waitFor("the key form", () -> destination(centre.get()) instanceof GoogleOtpFragment);
        GoogleOtpBinding form = (GoogleOtpBinding) ((GoogleOtpFragment) destination(centre.get())).binding;
        assertEquals(app.getString(R.string.verify), form.negativeButton.getText().toString());
        // The code computed from the registered key, as an authenticator holding it would show.
        form.codeInput.setText(GoogleOtpBindingImplTest.code(registered));
        form.negativeButton.performClick();
        // Lets the verification's result reach the form before its button label is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The new key: the one shown is the one copied, and its code registers it.
        assertEquals(app.getString(R.string.registration), form.negativeButton.getText().toString());
        // The progress view shows the new key's text once verification has passed.
        String shown = ((TextView) form.progressView).getText().toString();
        form.positiveButton.performClick();
        assertEquals(shown, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        form.codeInput.setText(GoogleOtpBindingImplTest.code(shown));
        form.negativeButton.performClick();
        // The gateway's stored key is compared with the shown key in lower case, so the check does
        // not depend on the case the form displays.
        waitFor("the registration", () -> shown.toLowerCase().equals(gateway.centres.otpKey("alice")));
        centre.pause().stop().destroy();
    }

    @Test
    public void certificateCentreListsRegistersAndDeletesAPublicCertificate() throws Exception {
        start(data -> {
            usesCertificates(data);
            // An earlier public certificate, no longer in use.
            JsonObject old = new JsonObject();
            old.addProperty("lanrira_usr_cert_id", 1);
            old.addProperty("cert_type", 0);
            old.addProperty("use", 0);
            old.addProperty("dn", Base64.getEncoder().encodeToString("CN=alice old,O=Old CA,C=KR".getBytes()));
            // Expires one day (86,400,000 ms) from now.
            old.addProperty("expire_dt", System.currentTimeMillis() + 86_400_000L);
            old.addProperty("cfg_dt", System.currentTimeMillis());
            JsonArray certs = new JsonArray();
            certs.add(old);
            account(data, "alice").add("certs", certs);
        });
        ActivityController<CenterActivity> centre = open(2, false);
        CertStatusFragment status = certificateCentre(centre.get());
        assertEquals(app.getString(R.string.certification_status), ((CenterBindingBase) centre.get().binding).titleText.getText().toString());
        // Row 0 shows the CN taken from the seeded Base64 DN, which is "alice old".
        BaseIconTextBinding row = row(((CenterFragmentBinding) status.binding).recyclerView, 0);
        assertEquals("alice old", row.txtCn.getText().toString());
        // The seeded certificate has use 0, and a row not in use shows no delete icon.
        assertFalse(row.imgDelete.isShown());

        // The add menu's public item opens the device's certificates; a row asks for its key's password.
        centre.get().findViewById(R.id.iv_title_menu).performClick();
        assertTrue(((CenterFragmentBinding) status.binding).addMenu.isShown());
        ((CenterFragmentBinding) status.binding).menuPublic.performClick();
        // None on the device yet; the refresh icon scans again once one is there.
        waitFor("the empty list", () -> destination(centre.get()) instanceof CertSelectFragment
                && ((RecyclerListBinding) ((CertSelectFragment) destination(centre.get())).binding).emptyMsg.isShown());
        // The certificate is written to the device only after the empty list has shown.
        npki("alice", "Npki#Pass2024");
        centre.get().findViewById(R.id.iv_title_menu).performClick();
        // The rescan finds exactly the one certificate just written.
        waitFor("the device's certificates", () -> ((RecyclerListBinding) ((CertSelectFragment) destination(centre.get())).binding).recyclerView.getChildCount() == 1);
        // Back from the picker is one step back to the list.
        centre.get().getOnBackPressedDispatcher().onBackPressed();
        waitFor("the list", () -> destination(centre.get()) instanceof CertStatusFragment);
        centre.get().findViewById(R.id.iv_title_menu).performClick();
        ((CenterFragmentBinding) ((CertStatusFragment) destination(centre.get())).binding).menuPublic.performClick();
        waitFor("the device's certificates", () -> destination(centre.get()) instanceof CertSelectFragment
                && ((RecyclerListBinding) ((CertSelectFragment) destination(centre.get())).binding).recyclerView.getChildCount() == 1);
        // The picker's single row is the certificate written by npki.
        CertSelectFragment picker = (CertSelectFragment) destination(centre.get());
        row(((RecyclerListBinding) picker.binding).recyclerView, 0).getRoot().performClick();
        enterPassword("wrong#Pass1");
        // A wrong password leaves the prompt's field with an error and registers nothing.
        assertEquals(app.getString(R.string.wrong_cert_password), passwordField().getError().toString());
        enterPassword("Npki#Pass2024");
        // The gateway now holds the seeded certificate plus the new one.
        waitFor("the registration", () -> gateway.centres.certificates("alice").size() == 2);
        // The destination changed after registering, so the list fragment is looked up again.
        CertStatusFragment back = certificateCentre(centre.get());
        waitFor("the list again", () -> ((CenterFragmentBinding) back.binding).recyclerView.getChildCount() == 2);
        // The new certificate is listed in row 0, ahead of the old one.
        assertEquals("alice", row(((CenterFragmentBinding) back.binding).recyclerView, 0).txtCn.getText().toString());
        // One public certificate in use is the most: the menu says so.
        centre.get().findViewById(R.id.iv_title_menu).performClick();
        ((CenterFragmentBinding) back.binding).menuPublic.performClick();
        // Dismissing the message lets the next click reach the list.
        waitForMessage(app.getString(R.string.already_reg_public_cert)).dismiss();

        // The new one is in use: its delete icon, confirmed, removes it at the gateway.
        row(((CenterFragmentBinding) back.binding).recyclerView, 0).imgDelete.performClick();
        waitForMessage(app.getString(R.string.certification_unreg)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the seeded certificate is left at the gateway.
        waitFor("the deletion", () -> gateway.centres.certificates("alice").size() == 1);
        waitFor("the row put out of use", () -> !row(((CenterFragmentBinding) back.binding).recyclerView, 0).imgDelete.isShown());
        // Back on the list closes the centre.
        centre.get().getOnBackPressedDispatcher().onBackPressed();
        // Back on the list finishes the activity instead of moving to another fragment.
        assertTrue(centre.get().isFinishing());
        centre.pause().stop().destroy();
    }

    @Test
    public void privateCertificateIsCreatedWithItsPasswordDownloadedAndDeleted() throws Exception {
        start(CenterActivityTest::usesCertificates);
        ActivityController<CenterActivity> centre = open(2, false);
        CertStatusFragment status = certificateCentre(centre.get());
        CenterFragmentBinding screen = (CenterFragmentBinding) status.binding;
        centre.get().findViewById(R.id.iv_title_menu).performClick();
        screen.menuPrivate.performClick();
        // Choosing an item closes the add menu.
        assertFalse(screen.addMenu.isShown());

        // Two different passwords keep the prompt open; one the centre refuses is shown as its message.
        newPassword("Cert#Pass2024", "Cert#Pass2025");
        assertEquals(app.getString(R.string.password_mismatch), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.edit_repeat_pw)).getError().toString());
        // A password that includes the account id.
        newPassword("alice#2024Cert", "alice#2024Cert");
        waitForMessage(app.getString(R.string.include_id_in_password));
        // After the refusal, the prompt is opened again through the menu.
        centre.get().findViewById(R.id.iv_title_menu).performClick();
        screen.menuPrivate.performClick();
        newPassword("Cert#Pass2024", "Cert#Pass2024");
        waitForMessage(app.getString(R.string.private_cert_reg_complete));
        // The private certificate is saved as PPKI/<id>/<id>.der under the app's external files
        // directory.
        File der = new File(app.getExternalFilesDir(""), "PPKI/alice/alice.der");
        assertTrue(der.isFile());
        // Its key opens with that password, as the login's certificate picker checks it.
        assertTrue(new CertificateManager(app).getCertificate(false, true).get(0).checkPassword("Cert#Pass2024"));
        BaseIconTextBinding row = row(screen.recyclerView, 0);
        // The row shows the CN from the account id.
        assertEquals("alice", row.txtCn.getText().toString());

        // The download writes the certificate again.
        assertTrue(der.delete());
        row.imgDownload.performClick();
        waitForMessage(app.getString(R.string.private_cert_download_complete));
        assertTrue(der.isFile());

        row.imgDelete.performClick();
        waitForMessage(app.getString(R.string.certification_unreg)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> gateway.centres.certificates("alice").size() == 0);
        // Deletion removes the certificate's whole local directory, not just the file.
        waitFor("the local copy removed", () -> !der.getParentFile().exists());
        centre.pause().stop().destroy();
    }

    @Test
    public void pickedCertificateGoesBackToTheLoginOnceItsPasswordMatches() throws Exception {
        start(CenterActivityTest::usesCertificates);
        npki("alice", "Npki#Pass2024");
        // With AUTH set, open sends no centre type, but it does send both certificate-use flags.
        ActivityController<CenterActivity> picker = open(0, true);
        waitFor("the device's certificates", () -> destination(picker.get()) instanceof CertSelectFragment
                && ((RecyclerListBinding) ((CertSelectFragment) destination(picker.get())).binding).recyclerView.getChildCount() == 1);
        RecyclerView list = ((RecyclerListBinding) ((CertSelectFragment) destination(picker.get())).binding).recyclerView;
        // The title menu is not shown while picking a certificate for a login.
        assertFalse(picker.get().findViewById(R.id.iv_title_menu).isShown());
        row(list, 0).getRoot().performClick();
        enterPassword("wrong#Pass1");
        assertEquals(app.getString(R.string.wrong_cert_password), passwordField().getError().toString());
        // A wrong password keeps the picker open.
        assertFalse(picker.get().isFinishing());

        enterPassword("Npki#Pass2024");
        // The right password finishes the picker with the picked certificate as its result.
        assertTrue(picker.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        CertInfoData picked = (CertInfoData) shadowOf(picker.get()).getResultIntent().getSerializableExtra("CERT_INFO");
        assertTrue(picked.dn.contains("CN=alice"));
        assertTrue(picked.checkPassword("Npki#Pass2024"));
    }

    @Test
    public void fidoCentreLogsInAndSendsEachRegistrationToThePassApp() throws Exception {
        start(data -> { });
        ActivityController<CenterActivity> centre = open(3, false);
        // A blank password is refused with the invalid id or password message.
        logIn(centre.get(), "alice", " ");
        waitForMessage(app.getString(R.string.invalid_id_pw));
        logIn(centre.get(), "alice", "Alice#2024");
        waitFor("the FIDO centre", () -> destination(centre.get()) instanceof FidoFragment);
        // The same button is clicked in each case below.
        Button register = ((FidoRegisterBinding) ((FidoFragment) destination(centre.get())).binding).submitButton;

        // Without the PASS app the user is offered its store page.
        register.performClick();
        waitForMessage(app.getString(R.string.not_installed_bluemax_pass));

        // Once this has run, the same click starts the QR_IMAGE request.
        Screens.installPass();
        register.performClick();
        waitFor("the PASS request", () -> shadowOf(centre.get()).peekNextStartedActivity() != null);
        Intent request = shadowOf(centre.get()).getNextStartedActivity();
        assertEquals("com.telrenor.bluemax.pass.QR_IMAGE", request.getAction());
        assertEquals("REG", request.getStringExtra("REQ_MODE"));
        // The QR_IMAGE extra decodes to text that starts with FIDO, then the id.
        assertTrue(new String(Base64.getDecoder().decode(request.getStringExtra("QR_IMAGE"))).startsWith("FIDO;alice;"));
        // PASS answers once; the centre stops listening.
        app.sendBroadcast(new Intent("com.telrenor.bluemax.pass.PASS_RESULT").putExtra("REQ_MODE", "REG").putExtra("PASS_RESULT", true));
        // Delivers the broadcast, so the centre's receiver runs and unregisters itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf((android.app.Application) app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getIntentFilter().hasAction("com.telrenor.bluemax.pass.PASS_RESULT")));

        // A registration the gateway does not answer fails with the login's message.
        gateway.stop();
        // With the gateway stopped, the registration gets no answer.
        register.performClick();
        waitForMessage(app.getString(R.string.login_fail));
        centre.pause().stop().destroy();
    }

    /**
     * Builds the gateway with the edit applied to its seed data, then sets up the session the
     * centre uses against it. Each call replaces the gateway field, so a test that calls start
     * twice stops the first gateway itself, as the OTP loop does.
     */
    private void start(Consumer<JsonObject> edit) throws Exception {
        gateway = Screens.gateway(edit);
        Screens.centreSession(gateway);
    }

    /** The centre as the login form opens it: its type and the policy's extras, or the picker for a login. */
    private ActivityController<CenterActivity> open(int type, boolean auth) {
        // This reads the policy stored once start has run, so start must come before open.
        PolicyEntity policy = AppSession.policyResponse.getResult().getEntity();
        Intent intent = new Intent(app, CenterActivity.class);
        // A login's picker gets AUTH and no CENTER_TYPE.
        if (auth) {
            intent.putExtra("AUTH", true);
        } else {
            intent.putExtra("CENTER_TYPE", type);
        }
        // Type 1 gets the OTP sub type. Type 2, or any picker, gets both certificate-use flags, so
        // open(0, true) carries the flags but no centre type.
        if (type == 1) {
            intent.putExtra("EXTRA_TAG_OTP_SUB_TYPE", policy.getAuth2OtpSubType());
        } else if (type == 2 || auth) {
            intent.putExtra("EXTRA_TAG_PUB_CERT_USE", policy.getAuth3PubCertUse());
            intent.putExtra("EXTRA_TAG_PRIV_CERT_USE", policy.getAuth3PriCertUse());
        }
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        return Robolectric.buildActivity(CenterActivity.class, intent).setup();
    }

    /**
     * Waits for the login fragment each time, so a retry after a refused login works on the same
     * form.
     */
    private static void logIn(CenterActivity activity, String id, String password) {
        waitFor("the centre login", () -> destination(activity) instanceof CenterLoginFragment);
        CenterLoginBinding form = (CenterLoginBinding) ((CenterLoginFragment) destination(activity)).binding;
        form.idEditText.setText(id);
        form.passwordEditText.setText(password);
        form.submitButton.performClick();
    }

    /**
     * Both certificate-use flags set to 1.
     */
    private static void usesCertificates(JsonObject data) {
        data.getAsJsonObject("policy").addProperty("auth3_pub_cert_use", 1);
        data.getAsJsonObject("policy").addProperty("auth3_pri_cert_use", 1);
    }

    /**
     * Finds a seeded account by id with a linear search; an id with no account fails the test at
     * once with an AssertionError naming it.
     */
    private static JsonObject account(JsonObject data, String id) {
        for (com.google.gson.JsonElement account : data.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("id").getAsString().equals(id)) return account.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /** A public certificate and its sealed key where the device keeps them. */
    private void npki(String cn, String password) throws Exception {
        KeyPair user = CertFixtures.rsa();
        // The directory for the certificate is NPKI/TestCA/USER/cn=<cn> under the app's external
        // files directory.
        File dir = new File(app.getExternalFilesDir(""), "NPKI/TestCA/USER/cn=" + cn);
        // The private key is sealed with PBES2, using HMAC-SHA256 and AES-192-CBC, under the given
        // password.
        CertFixtures.write(new File(dir, "signPri.key"), CertFixtures.pbes2(user.getPrivate(), password,
                PKCSObjectIdentifiers.id_hmacWithSHA256, NISTObjectIdentifiers.id_aes192_CBC));
        // The certificate for the user's key is issued with a second, freshly generated key pair
        // and carries the subject CN=<cn>,O=Test CA,C=KR.
        CertFixtures.write(new File(dir, "signCert.der"),
                CertFixtures.cert(user, CertFixtures.rsa(), "CN=" + cn + ",O=Test CA,C=KR", 7, null).getEncoded());
    }

    /** The certificate centre's list after the login. */
    private CertStatusFragment certificateCentre(CenterActivity activity) {
        // Logs in only if the login form is showing, so this also works when the list is already
        // displayed.
        if (destination(activity) instanceof CenterLoginFragment) logIn(activity, "alice", "Alice#2024");
        waitFor("the certificate centre", () -> destination(activity) instanceof CertStatusFragment);
        return (CertStatusFragment) destination(activity);
    }

    private static BaseIconTextBinding row(RecyclerView list, int position) {
        // Waits until the row at that position is bound; both the centre's list and the picker use
        // CertViewHolder rows.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((CertViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    /** The shown dialog's password field. */
    private static EditText passwordField() {
        // This is null when the latest dialog has no such field, which enterPassword waits out.
        return ShadowDialog.getLatestDialog().findViewById(R.id.ed_curr_pwd);
    }

    private static void enterPassword(String password) {
        // Waits until a dialog with the password field is the latest one, since an earlier dialog
        // may still be.
        waitFor("the password prompt", () -> ShadowDialog.getLatestDialog() != null && passwordField() != null);
        passwordField().setText(password);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the result, either a field error or a finished activity, show before the
        // caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }
    /** Types the new private certificate's password twice and confirms. */
    private static void newPassword(String password, String repeat) {
        // The dialog must be showing as well as having the field, because after a refusal the
        // latest dialog may be the closed one.
        waitFor("the new password prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.edit_pw) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_pw)).setText(password);
        ((TextView) dialog.findViewById(R.id.edit_repeat_pw)).setText(repeat);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the confirm click posted, so a mismatch error or message is there to check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
