package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ProfileFormBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public static final int DEFAULT_FLAG = 0;

  public final EditText confirmInput;

  public final EditText passwordInput;

  public final TextView titleText;

  public final EditText userIdInput;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters run title, user id, password, confirm. Subclasses must pass their views in this
   * order, which differs from the field order above.
   */
  public ProfileFormBinding(Object _bindingComponent, View _root, TextView titleText,
      EditText userIdInput, EditText passwordInput, EditText confirmInput) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.userIdInput = userIdInput;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
  }
}
