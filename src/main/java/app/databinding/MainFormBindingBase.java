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

/**
 * Holds the login form views, a MainViewModel and a LoginFragment handler. viewModel and handler
 * start null.
 */
public abstract class MainFormBindingBase extends androidx.databinding.ViewDataBinding {

    protected MainViewModel viewModel;
    public LoginFragment handler;
    public final AppCompatImageView logoImage;
    public final Button loginButton;
    public final Button logoutButton;
    public final Button registerButton;
    public final Button helpButton;
    public final Button exitButton;
    public final CheckBox rememberCheckBox;
    public final CheckBox autoLoginCheckBox;
    public final EditText hostEditText;
    public final EditText idEditText;
    public final EditText pwEditText;
    public final EditText portEditText;
    public final ImageView statusImage;
    public final LinearLayout hostLayout;
    public final LinearLayout idLayout;
    public final LinearLayout pwLayout;
    public final TextView hostLabel;
    public final TextView idLabel;
    public final TextView pwLabel;
    public final View divider;

    /**
     * Arguments are positional, and several share a type: five Buttons, four EditTexts, three
     * LinearLayouts and three TextViews. A swapped pair still compiles, so keep the order in step
     * with the fields.
     */
    public MainFormBindingBase(
            Object bindingComponent,
            View view,
            AppCompatImageView logo,
            Button login,
            Button logout,
            Button register,
            Button help,
            Button exit,
            CheckBox remember,
            CheckBox auto,
            EditText host,
            EditText id,
            EditText pw,
            EditText port,
            ImageView status,
            LinearLayout hostLayout,
            LinearLayout idLayout,
            LinearLayout pwLayout,
            TextView hostLabel,
            TextView idLabel,
            TextView pwLabel,
            View divider
    ) {
        super(bindingComponent, view, 7);
        logoImage = logo;
        loginButton = login;
        logoutButton = logout;
        registerButton = register;
        helpButton = help;
        exitButton = exit;
        rememberCheckBox = remember;
        autoLoginCheckBox = auto;
        hostEditText = host;
        idEditText = id;
        pwEditText = pw;
        portEditText = port;
        statusImage = status;
        this.hostLayout = hostLayout;
        this.idLayout = idLayout;
        this.pwLayout = pwLayout;
        this.hostLabel = hostLabel;
        this.idLabel = idLabel;
        this.pwLabel = pwLabel;
        this.divider = divider;
    }

    /**
     * Each subclass implements this. The base only declares the handler field.
     */
    public abstract void setHandler(LoginFragment fragment);

    public abstract void setVm(MainViewModel vm);

    public MainViewModel getVm() {
        return viewModel;
    }

    // The login screen's names for the same views.
    public EditText getEditId() {
        return hostEditText;
    }

    public EditText getEditPw() {
        return pwEditText;
    }

    public EditText getEditOtp() {
        return idEditText;
    }

    public LinearLayout getLlOtpParent() {
        return pwLayout;
    }

    public Button getBtnOtpSend() {
        return helpButton;
    }

    public AppCompatImageView getBgView() {
        return logoImage;
    }

    public Button getBtnTmpPw() {
        return exitButton;
    }

    public LinearLayout getLlLoginInput() {
        return idLayout;
    }

    public CheckBox getCkbUseProxy() {
        return rememberCheckBox;
    }

    public TextView getTvCertCenter() {
        return hostLabel;
    }

    public TextView getTvFidoCenter() {
        return idLabel;
    }

    public ImageView getIvCenterSelect() {
        return statusImage;
    }
}
