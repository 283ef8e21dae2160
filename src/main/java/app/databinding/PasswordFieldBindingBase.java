package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.h_2;

@SuppressWarnings("unchecked")
public abstract class PasswordFieldBindingBase extends h_2 {
  public static final int DEFAULT_VALUE;

  public final EditText passwordInput;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * CurrentPasswordBinding passes its slot 3 as passwordInput.
   */
  public PasswordFieldBindingBase(Object _bindingComponent, View _root, EditText passwordInput) {
    super(0, _root, _bindingComponent);
    this.passwordInput = passwordInput;
  }
}
