package app.lanrira;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding.UserInfoEditBinding;

import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.data.UserInfo;

/**
 * The form that changes the logged-in user's details. It edits a copy, so the connected screen
 * keeps the gateway's values until a change is sent; the caller wires the confirm button.
 */
public final class UserInfoDialog {
    public final AlertDialog dialog;
    public final UserInfoEditBinding binding;
    public final ClearBackNotiListener listener;

    public UserInfoDialog(Context context, UserInfo userInfo, ClearBackNotiListener listener) {
        this.listener = listener;
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_change_user_info, null, false);
        binding.setUserInfo(userInfo.copy(userInfo.getLogin_id(), userInfo.getLogin_pw(), userInfo.getName(),
                userInfo.getEmail(), userInfo.getPhone(), userInfo.getDepart(), userInfo.getDesc()));
        binding.executePendingBindings();
        this.dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.change_user_info)
                .setView(binding.getRoot())
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
