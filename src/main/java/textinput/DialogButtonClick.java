package textinput;

import android.view.View;

import app.cert.ui.CertPasswordDialog;
import app.cert.ui.CreateCertPasswordDialog;
import app.databinding.CenterFragmentBinding;
import app.databinding.InputFieldsBinding;
import app.databinding.PasswordPairBinding;
import app.databinding.ProfileFormBinding;
import app.databinding.UserInfoEditBinding;
import app.dialog.AuthDialog;
import app.dialog.ChangePasswordDialog;
import app.dialog.TempPasswordRequest;
import app.lanrira.UserInfoDialog;
import app.main.PortalSession;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.cert.CertSelectFragment;
import com.telrenor.esp.ui.center.cert.CertStatusFragment;

/**
 * The confirm button of a form dialog, which the dialog wires once shown; kind selects the form
 * and owner is its dialog. The dialog stays open while the two passwords differ.
 */
public final class DialogButtonClick implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogButtonClick(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                // The picker's refresh icon: the list again from the files.
                ((CertSelectFragment) owner).observeState();
                return;
            case 5: {
                // The status screen's menu icon opens or closes the add menu.
                CertStatusFragment fragment = (CertStatusFragment) owner;
                fragment.setAddMenuVisible(((CenterFragmentBinding) fragment.binding).addMenu.getVisibility() != View.VISIBLE);
                return;
            }
            case 6: {
                // The picked certificate's password: the login goes on only with its key's password.
                CertPasswordDialog dialog = (CertPasswordDialog) owner;
                if (!dialog.certInfo.checkPassword(dialog.binding.passwordInput.getText().toString())) {
                    dialog.binding.passwordInput.setError(view.getContext().getString(R.string.wrong_cert_password));
                    return;
                }
                dialog.callback.invoke();
                dialog.dialog.dismiss();
                return;
            }
            case 7: {
                // The new private certificate's password, typed twice.
                CreateCertPasswordDialog dialog = (CreateCertPasswordDialog) owner;
                PasswordPairBinding binding = dialog.binding;
                String password = binding.newPasswordInput.getText().toString();
                if (!password.equals(binding.repeatPasswordInput.getText().toString())) {
                    binding.repeatPasswordInput.setError(view.getContext().getString(R.string.password_mismatch));
                    return;
                }
                dialog.callback.onResult(password);
                dialog.dialog.dismiss();
                return;
            }
            case 10: {
                // Temporary password: the id, the name and the phone number or e-mail address.
                AuthDialog dialog = (AuthDialog) owner;
                ProfileFormBinding binding = (ProfileFormBinding) dialog.binding;
                ((TempPasswordRequest) dialog.listener).invoke(binding.editId.getText().toString(),
                        binding.editName.getText().toString(), binding.editData.getText().toString());
                dialog.dialog.dismiss();
                return;
            }
            case 11: {
                // User info: the edited copy goes to the gateway.
                UserInfoDialog dialog = (UserInfoDialog) owner;
                UserInfoEditBinding binding = dialog.binding;
                if (!binding.loginPwInput.getText().toString().equals(binding.passwordRepeatInput.getText().toString())) {
                    binding.passwordRepeatInput.setError(view.getContext().getString(R.string.password_mismatch));
                    return;
                }
                PortalSession session = dialog.listener.fragment.getViewModel().vpnRepository;
                session.busyFlag.set(true);
                session.api().vpnChangeUserInfo(binding.mUserInfo);
                dialog.dialog.dismiss();
                return;
            }
            case 12: {
                // Password change: the current password and the new one, typed twice.
                ChangePasswordDialog dialog = (ChangePasswordDialog) owner;
                InputFieldsBinding binding = dialog.binding;
                String newPassword = binding.editNewPw.getText().toString();
                if (!newPassword.equals(binding.editRepeatNewPw.getText().toString())) {
                    binding.editRepeatNewPw.setError(view.getContext().getString(R.string.password_mismatch));
                    return;
                }
                dialog.callback.changePassword(binding.editCurPw.getText().toString(), newPassword);
                dialog.dialog.dismiss();
                return;
            }
        }
    }
}
