package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.ui.main.MainViewModel;

public abstract class MainFragmentBinding2 extends ViewDataBinding {

	public final Button submitButton;
	public final CheckBox rememberCheckBox;
	public final EditText emailInput;
	public final EditText passwordInput;
	public final EditText confirmInput;
	/**
	 * Read by MainInputListener on each edit. While it is null, edits are not written back.
	 */
	public MainViewModel viewModel;

	public MainFragmentBinding2(Object obj, View view, Button button, CheckBox checkBox, EditText editText, EditText editText2, EditText editText3) {
		// Passes 5 as the first argument, where the other bindings here pass 0.
		super(obj, view, 5);
		this.submitButton = button;
		this.rememberCheckBox = checkBox;
		this.emailInput = editText;
		this.passwordInput = editText2;
		this.confirmInput = editText3;
	}

}
