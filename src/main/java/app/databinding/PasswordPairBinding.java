/*
 * Base for layouts with a new password and its repeat. It keeps both EditTexts and observes no
 * local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class PasswordPairBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final EditText newPasswordInput;

  public final EditText repeatPasswordInput;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Argument order matters: the first EditText becomes newPasswordInput and the second becomes
   * repeatPasswordInput.
   */
  public PasswordPairBinding(Object _bindingComponent, View _root, EditText newPasswordInput,
      EditText repeatPasswordInput) {
    super(_bindingComponent, _root, 0);
    this.newPasswordInput = newPasswordInput;
    this.repeatPasswordInput = repeatPasswordInput;
  }
}
