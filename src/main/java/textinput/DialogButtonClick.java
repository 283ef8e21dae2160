package textinput;

import android.view.View;

import app.databinding.InputFieldsBinding;
import app.databinding.ProfileFormBinding;
import app.databinding.UserInfoEditBinding;
import app.dialog.AuthDialog;
import app.dialog.ChangePasswordDialog;
import app.dialog.ContentHolder;
import app.lanrira.UserInfoDialog;
import app.main.PortalSession;

import com.telrenor.esp.R;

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
            case 10: {
                // Temporary password: the id, the name and the phone number or e-mail address.
                AuthDialog dialog = (AuthDialog) owner;
                ProfileFormBinding binding = (ProfileFormBinding) dialog.binding;
                ((ContentHolder) dialog.listener).invoke(binding.passwordInput.getText().toString(),
                        binding.confirmInput.getText().toString(), binding.userIdInput.getText().toString());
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
                String newPassword = binding.secondInput.getText().toString();
                if (!newPassword.equals(binding.thirdInput.getText().toString())) {
                    binding.thirdInput.setError(view.getContext().getString(R.string.password_mismatch));
                    return;
                }
                dialog.callback.changePassword(binding.firstInput.getText().toString(), newPassword);
                dialog.dialog.dismiss();
                return;
            }
        }
    }
}
