/*
 * Declares the views of a login form that a concrete binding supplies, along with a MainViewModel
 * and a LoginFragment handler. Subclasses implement setVm and setHandler. The constructor only
 * stores each view it is given and passes 7 to ViewDataBinding as the number of local
 * observed-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.dialog.LoginFragment;
import com.telrenor.esp.ui.main.MainViewModel;

public abstract class MainFormBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Holds the view model that getVm() returns. The constructor never sets it, so it is null
     * until something assigns it.
     */
    protected MainViewModel viewModel;
    /**
     * Starts as null because the constructor does not set it.
     */
    public LoginFragment handler;
    public final AppCompatImageView bgView;
    public final Button btnGetPolicy;
    public final Button btnImportCa;
    public final Button btnLogin;
    public final Button btnOtpSend;
    public final Button btnTmpPw;
    public final CheckBox ckbUseProxy;
    public final CheckBox ckbSaveId;
    public final EditText editId;
    public final EditText editOtp;
    public final EditText editPw;
    public final EditText editHost;
    public final ImageView ivCenterSelect;
    public final LinearLayout llCenterMenu;
    public final LinearLayout llLoginInput;
    public final LinearLayout llOtpParent;
    public final TextView tvCertCenter;
    public final TextView tvFidoCenter;
    public final TextView tvOtpCenter;
    public final View centerMenuOverlay;

    public MainFormBindingBase(
            Object bindingComponent,
            View view,
            AppCompatImageView background,
            Button getPolicyButton,
            Button importCaButton,
            Button loginButton,
            Button otpSendButton,
            Button tmpPwButton,
            CheckBox useProxyBox,
            CheckBox saveIdBox,
            EditText idInput,
            EditText otpInput,
            EditText pwInput,
            EditText hostInput,
            ImageView centerSelectIcon,
            LinearLayout centerMenu,
            LinearLayout loginInput,
            LinearLayout otpRow,
            TextView certCenterText,
            TextView fidoCenterText,
            TextView otpCenterText,
            View overlay
    ) {
        // 7 is the count of local observed-field slots a subclass may register; this constructor
        // registers none itself.
        super(bindingComponent, view, 7);
        bgView = background;
        btnGetPolicy = getPolicyButton;
        btnImportCa = importCaButton;
        btnLogin = loginButton;
        btnOtpSend = otpSendButton;
        btnTmpPw = tmpPwButton;
        ckbUseProxy = useProxyBox;
        ckbSaveId = saveIdBox;
        editId = idInput;
        editOtp = otpInput;
        editPw = pwInput;
        editHost = hostInput;
        ivCenterSelect = centerSelectIcon;
        this.llCenterMenu = centerMenu;
        this.llLoginInput = loginInput;
        this.llOtpParent = otpRow;
        this.tvCertCenter = certCenterText;
        this.tvFidoCenter = fidoCenterText;
        this.tvOtpCenter = otpCenterText;
        this.centerMenuOverlay = overlay;
    }

    public abstract void setHandler(LoginFragment fragment);

    public abstract void setVm(MainViewModel vm);

    /**
     * Returns the stored view model as is, which may be null.
     */
    public MainViewModel getVm() {
        return viewModel;
    }
}
