/*
 * Base for FidoRegisterBinding. It keeps the submit button and the CenterViewModel that the click
 * handler reads, and it registers no observed local fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.ui.center.CenterViewModel;

@SuppressWarnings("unchecked")
public abstract class CenterActionBinding extends ViewDataBinding {
  public final Button submitButton;

  public CenterViewModel mViewModel;

  public CenterActionBinding(Object _bindingComponent, View _root, Button submitButton) {
    super(_bindingComponent, _root, 0);
    this.submitButton = submitButton;
  }
}
