package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.ui.center.CenterViewModel;

@SuppressWarnings("unchecked")
public abstract class SignUpFormBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText emailInput;

  public CenterViewModel mViewModel;

  public final EditText nameInput;

  public final EditText passwordInput;

  public final EditText phoneInput;

  // The same four fields under the names the form's pass uses: the key's groups 1 to 4.
  public final EditText inputText2;

  public final EditText inputText0;

  public final EditText inputText1;

  public final EditText inputText;

  /**
   * Subclasses pass the views in parameter order: button, name, email, phone, password. mViewModel
   * is not set here and stays null until assigned.
   */
  public SignUpFormBinding(Object _bindingComponent, View _root, Button submitButton,
      EditText nameInput, EditText emailInput, EditText phoneInput, EditText passwordInput) {
    super(_bindingComponent, _root, 5);
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.inputText2 = nameInput;
    this.inputText0 = emailInput;
    this.inputText1 = phoneInput;
    this.inputText = passwordInput;
  }
}
