/*
 * Applies an authentication choice to the view model's policy. Choice 1 zeroes both
 * certificate-use flags, choice 2 zeroes the OTP type, and other values leave them. The choice is
 * then stored, the policy's choice flag is zeroed, and any nonzero choice reopens the host's
 * initial dialog.
 */
package app.dialog;

import com.telrenor.esp.ui.main.MainViewModel;
import com.telrenor.sslvpnsdk.data.Policy;

public final class AuthChoiceListener {
    public final LoginFragment host;
    public AuthChoiceListener(LoginFragment host) {
        this.host = host;
    }

    public final void selectAuthType(int choice) {
        MainViewModel model = host.getViewModel();
        Policy policy = model.policy;
        // With no policy loaded, only the stored choice changes and the dialog step still runs.
        if (policy != null) {
            if (choice != 1) {
                if (choice == 2) {
                    policy.setAuth2_otp_type(0);
                }
            } else {
                policy.setAuth3_pub_cert_use(0);
                policy.setAuth3_pri_cert_use(0);
            }
        }
        model.authChoiceType = choice;
        Policy choicePolicy = host.getViewModel().policy;
        if (choicePolicy != null) {
            choicePolicy.setAuth_choice_use(0);
        }
        if (choice != 0) {
            host.showInitialDialog();
        }
    }
}
