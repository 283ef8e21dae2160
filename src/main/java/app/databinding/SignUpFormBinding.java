package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.ui.center.CenterViewModel;

@SuppressWarnings("unchecked")
public abstract class SignUpFormBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText keyPart2;

  public CenterViewModel mViewModel;

  public final EditText keyPart1;

  public final EditText keyPart4;

  public final EditText keyPart3;

  /**
   * Subclasses pass the views in parameter order: button, then the key parts 1 to 4. mViewModel
   * is not set here and stays null until assigned.
   */
  public SignUpFormBinding(Object _bindingComponent, View _root, Button submitButton,
      EditText keyPart1, EditText keyPart2, EditText keyPart3, EditText keyPart4) {
    super(_bindingComponent, _root, 5);
    this.submitButton = submitButton;
    this.keyPart2 = keyPart2;
    this.keyPart1 = keyPart1;
    this.keyPart4 = keyPart4;
    this.keyPart3 = keyPart3;
  }
}
