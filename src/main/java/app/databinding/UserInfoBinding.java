/*
 * Base for user-info forms. It holds eight EditText references and the UserInfo that a subclass
 * binds into them, and it observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.telrenor.sslvpnsdk.data.UserInfo;

@SuppressWarnings("unchecked")
public abstract class UserInfoBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Subclasses must pass the views in this parameter order, which differs from the field
   * declarations below. Swapping two arguments silently binds the wrong field.
   */
  public UserInfoBinding(Object _bindingComponent, View _root, final EditText departInput,
      final EditText descInput, final EditText emailInput, final EditText loginIdInput, final EditText phoneInput,
      final EditText nameInput, final EditText loginPwInput, final EditText passwordRepeatInput) {
    super(_bindingComponent, _root, 0);
    this.departInput = departInput;
    this.descInput = descInput;
    this.emailInput = emailInput;
    this.loginIdInput = loginIdInput;
    this.phoneInput = phoneInput;
    this.nameInput = nameInput;
    this.loginPwInput = loginPwInput;
    this.passwordRepeatInput = passwordRepeatInput;
  }

  public final EditText departInput;

  public final EditText descInput;

  public final EditText emailInput;

  public final EditText loginIdInput;

  public final EditText loginPwInput;

  public final EditText nameInput;

  public final EditText passwordRepeatInput;

  public final EditText phoneInput;

  /**
   * This is not set by this class and stays null until a subclass assigns it. While it is null,
   * the listeners skip their writes.
   */
  public UserInfo mUserInfo;
}
