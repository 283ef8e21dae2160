/*
 * Drives the login form on the main screen with policies built by policy(). It checks which rows
 * are visible, when the send and login buttons are enabled, what the factor-choice and
 * temporary-password dialogs show, and that a saved id survives a restart. Each test launches the
 * activity in try-with-resources, so the activity is closed afterwards. formWith() waits for the
 * login page, hands the policy to its view model and idles the main looper so the form reflects
 * the policy.
 */
package app.dialog;

import static com.telrenor.esp.ui.main.Screens.firstPage;
import static com.telrenor.esp.ui.main.Screens.mainScreen;
import static com.telrenor.esp.ui.main.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.MainFormBindingBase;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.main.MainFragment;
import com.telrenor.esp.ui.main.Screens;
import com.telrenor.sslvpnsdk.data.Policy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Which rows of the login form a policy shows, and when its buttons work. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {

    /**
     * Puts only the eight fields a test varies into their slots of the Policy constructor; every
     * other field is an empty string or zero.
     */
    private static Policy policy(int otpType, int otpSubType, int otpCentre, int pubCert, int certCentre,
                                 int authChoice, int proxy, int tmpPw) {
        return new Policy("", "", otpType, otpSubType, otpCentre, pubCert, 0, 0, certCentre, authChoice, proxy,
                0, 0, "", "", tmpPw, 0);
    }

    // The login form as it stands once the view model has the policy.
    private static LoginFragment formWith(FragmentActivity activity, Policy policy) {
        MainFragment main = mainScreen(activity);
        // The login page is not there right after launch, so this polls until the main fragment's
        // first page is a LoginFragment.
        waitFor("the login form", () -> firstPage(main) instanceof LoginFragment);
        LoginFragment form = (LoginFragment) firstPage(main);
        form.getViewModel().onReceivePolicy(policy);
        // Idling runs whatever the policy posted to the main looper, so views read afterwards
        // reflect the policy.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void smsOtpPolicyShowsTheOtpRowWithItsSendButtonProxyAndTemporaryPassword() throws Exception {
        try (ActivityController<FragmentActivity> app = Screens.launch()) {
            MainFormBindingBase form = formWith(app.get(), policy(2, 0, 0, 0, 0, 0, 1, 1)).binding;
            assertTrue(shown(form.llOtpParent));
            assertTrue(shown(form.btnOtpSend));
            assertEquals(app.get().getString(R.string.sms_otp), form.editOtp.getHint().toString());
            assertTrue(shown(form.ckbUseProxy));
            assertTrue(shown(form.btnTmpPw));
            assertFalse(shown(form.ivCenterSelect));
        }
    }

    @Test
    public void mobileOtpWithItsCentreShowsTheCentreLinksButNoSendButton() throws Exception {
        try (ActivityController<FragmentActivity> app = Screens.launch()) {
            MainFormBindingBase form = formWith(app.get(), policy(1, 11, 1, 1, 1, 0, 0, 0)).binding;
            assertTrue(shown(form.llOtpParent));
            assertFalse(shown(form.btnOtpSend));
            assertFalse(shown(form.ckbUseProxy));
            assertFalse(shown(form.btnTmpPw));
            assertEquals(app.get().getString(R.string.telrenor_otp_center), form.tvOtpCenter.getText().toString());
            assertTrue(shown(form.tvOtpCenter));
            assertTrue(shown(form.tvCertCenter));
            assertFalse(shown(form.tvFidoCenter));
            assertTrue(shown(form.ivCenterSelect));
        }
    }

    @Test
    public void buttonsWorkOnceTheFieldsTheyNeedAreFilled() throws Exception {
        try (ActivityController<FragmentActivity> app = Screens.launch()) {
            // Under this policy the send button needs the id and the password, and the login
            // button needs the OTP as well.
            MainFormBindingBase form = formWith(app.get(), policy(3, 0, 0, 0, 0, 0, 0, 0)).binding;
            assertFalse(form.btnLogin.isEnabled());
            form.editId.setText("alice");
            form.editPw.setText("secret");
            assertTrue(form.btnOtpSend.isEnabled());
            assertFalse(form.btnLogin.isEnabled());
            form.editOtp.setText("123456");
            assertTrue(form.btnLogin.isEnabled());
            // A password of one space disables both buttons, so whitespace alone does not count as
            // filled.
            form.editPw.setText(" ");
            assertFalse(form.btnOtpSend.isEnabled());
            assertFalse(form.btnLogin.isEnabled());
        }
    }

    // With a choice of factors the form first asks which; the second factor keeps the OTP row.
    @Test
    public void authChoiceAsksFirstThenShowsTheChosenForm() throws Exception {
        try (ActivityController<FragmentActivity> app = Screens.launch()) {
            // This policy offers a choice of factors, so the input area stays hidden while a
            // dialog asks which factor to use.
            LoginFragment login = formWith(app.get(), policy(1, 14, 0, 1, 0, 1, 0, 0));
            assertFalse(shown(login.binding.llLoginInput));
            AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.get().getString(R.string.auth_select_title),
                    shadowOf(choice).getTitle().toString());

            // Taking the positive choice sets the policy's public-certificate use to 0 and
            // authChoiceType to 1, and the OTP row stays.
            choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the form", () -> shown(login.binding.llLoginInput));
            assertTrue(shown(login.binding.llOtpParent));
            assertEquals(0, login.getViewModel().policy.getAuth3_pub_cert_use());
            assertEquals(1, login.getViewModel().authChoiceType);
        }
    }

    // The temporary-password button opens the temporary-password form.
    @Test
    public void temporaryPasswordButtonOpensItsForm() throws Exception {
        try (ActivityController<FragmentActivity> app = Screens.launch()) {
            LoginFragment login = formWith(app.get(), policy(0, 0, 0, 0, 0, 0, 0, 1));
            // The click opens a dialog whose title is the reset-password string.
            login.binding.btnTmpPw.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(app.get().getString(R.string.reset_password),
                    shadowOf((AlertDialog) dialog).getTitle().toString());
            assertTrue(dialog.isShowing());
        }
    }

    // With "Save ID" on, the id of a login that connected is in the form at the next start.
    @Test
    public void savedIdComesBackAtTheNextStart() throws Exception {
        // try-with-resources closes the first activity before the second is launched, so the id
        // can only come back from what was saved.
        try (ActivityController<FragmentActivity> app = Screens.launch()) {
            LoginFragment login = formWith(app.get(), policy(0, 0, 0, 0, 0, 0, 0, 0));
            login.binding.editId.setText("alice");
            login.binding.ckbSaveId.setChecked(true);
            // Calling onVpnConnected on the view model is the step after which the checked id is
            // expected to be kept.
            login.getViewModel().onVpnConnected(new com.telrenor.sslvpnsdk.data.LoginData("10.8.0.11", "127.0.0.1", "",
                    "", "", "", null, null, 0, null, null, null));
        }
        try (ActivityController<FragmentActivity> app = Screens.launch()) {
            // Screens.loginForm returns the login page of the new activity, and no new policy is
            // fed to it.
            LoginFragment login = Screens.loginForm(app.get());
            assertEquals("alice", login.binding.editId.getText().toString());
            assertTrue(login.binding.ckbSaveId.isChecked());
        }
    }
}
