/*
 * Holds the view references and the fragment and view-model slots of a code-entry layout. The
 * binding logic, including setViewModel, is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.esp.ui.center.otp.GoogleOtpFragment;

@SuppressWarnings("unchecked")
public abstract class GoogleOtpBinding extends ViewDataBinding {
  public final Button negativeButton;

  public final EditText codeInput;

  public GoogleOtpFragment mFragment;

  public CenterViewModel mViewModel;

  public final Button positiveButton;

  public final View progressView;

  public final TextView messageText;

  
  /**
   * The parameter order differs from the field order: the positive button comes first and the
   * progress view comes last.
   */
  public GoogleOtpBinding(Object _bindingComponent, View _root, Button positiveButton,
      Button negativeButton, EditText codeInput, TextView messageText, View progressView) {
    // The 3 reserves three observable local-field slots in ViewDataBinding, where the other bases
    // here reserve none.
    super(_bindingComponent, _root, 3);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.codeInput = codeInput;
    this.messageText = messageText;
    this.progressView = progressView;
  }

  public abstract void setViewModel(CenterViewModel viewModel);
}
