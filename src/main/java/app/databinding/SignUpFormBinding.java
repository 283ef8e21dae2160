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
  }
}
