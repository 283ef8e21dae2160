/*
 * Base for layouts with a single password field. It keeps the EditText that the subclass passes in
 * and observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class PasswordFieldBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * This is final and assigned once from the subclass's mapped views, so it cannot be swapped
   * later.
   */
  public final EditText passwordInput;

  static {
    DEFAULT_VALUE = 0;
  }

  public PasswordFieldBindingBase(Object _bindingComponent, View _root, EditText passwordInput) {
    super(_bindingComponent, _root, 0);
    this.passwordInput = passwordInput;
  }
}
