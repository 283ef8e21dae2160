/*
 * Declares the device portal login form binding: the submit button, the save-id checkbox and the
 * id, password and host fields, plus the MainViewModel that MainInputListener writes edited values
 * into. The 5 passed to the base binding reserves five observed fields for the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.ui.main.MainViewModel;

public abstract class DevicePortalBinding extends ViewDataBinding {

	public final Button submitButton;
	public final CheckBox saveIdCheckBox;
	public final EditText idInput;
	public final EditText passwordInput;
	public final EditText hostInput;
	public MainViewModel viewModel;

	public DevicePortalBinding(Object obj, View view, Button loginButton, CheckBox saveIdBox, EditText userIdText, EditText passwordText, EditText hostText) {
		super(obj, view, 5);
		this.submitButton = loginButton;
		this.saveIdCheckBox = saveIdBox;
		this.idInput = userIdText;
		this.passwordInput = passwordText;
		this.hostInput = hostText;
	}

}
