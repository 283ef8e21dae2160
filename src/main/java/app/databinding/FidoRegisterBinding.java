/*
 * Binds a layout with one submit button to a CenterViewModel and sends the button's clicks back
 * into this binding's onClick. The constructor maps five views and creates a click listener, then
 * ends with invalidateAll, so the first executeBindings attaches that listener to the button.
 * setVariable only stores the view model. onClick reads the view model when the button is pressed
 * and then either starts FIDO registration through the login module or passes fidoQrImage to the
 * event handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingCallback;
import app.center.CertLoader;
import text.StringUtils;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.api.FIDOCenterAPI;

@SuppressWarnings("unchecked")
public final class FidoRegisterBinding extends CenterActionBinding implements BindingCallback {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final com.telrenor.esp.generated.callback.OnClickListener clickListener;

  public long dirtyFlags;

  static {
    FidoRegisterBinding.sViewsWithIds.put(R.id.gl_fido_left, 2);
    FidoRegisterBinding.sViewsWithIds.put(R.id.gl_fido_right, 3);
    FidoRegisterBinding.sViewsWithIds.put(R.id.gl_fido_top, 4);
  }

  
  public FidoRegisterBinding(View root) {
    // There are five slots: 0 is the root layout, 1 is the submit button, and 2 to 4 are the
    // guidelines listed in sViewsWithIds.
    this(root, mapBindings(null, root, 5, null, FidoRegisterBinding.sViewsWithIds));
  }

  
  private FidoRegisterBinding(View root, Object[] bindings) {
    super(null, root, (Button) bindings[1]);
    this.dirtyFlags = -1L;
    Guideline fidoGlLeft = (Guideline) bindings[2];
    Guideline fidoGlRight = (Guideline) bindings[3];
    Guideline fidoGlTop = (Guideline) bindings[4];
    this.submitButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // executeBindings attaches this to the submit button when bit 0x2 is set, and invalidateAll below sets that bit.
    this.clickListener = new com.telrenor.esp.generated.callback.OnClickListener(1, 1, this);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The view model is the only variable; the click reads it when it fires.
    if (com.telrenor.esp.BR.viewModel != variableId) {
      return false;
    }
    this.mViewModel = (CenterViewModel) variable;
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long ___dirtyFlags;
    synchronized(this) {
      ___dirtyFlags = dirtyFlags;
      dirtyFlags = 0;
    }
    // setVariable sets no flag, so only invalidateAll leads to the listener being attached. A
    // later pass with the flags at 0 skips this step.
    if ((___dirtyFlags & 0x2L) != 0) {
      this.submitButton.setOnClickListener(this.clickListener);
    }
  }

  // Starts the FIDO registration when the check passes, otherwise posts the pending value.
  @Override
  public final void onClick(int sourceCallbackId) {

    // The view model is read once into a local, so the null check and the calls all use the same
    // view model even if setVariable replaces it in the meantime.
    com.telrenor.esp.ui.center.CenterViewModel viewmodel = mViewModel;
    boolean viewmodelJavaLangObjectNull = false;

    viewmodelJavaLangObjectNull = (viewmodel) != (null);
    // A null view model makes the click do nothing.
    if (viewmodelJavaLangObjectNull) {

      // When fidoQrImage is empty, the login state is reported first and then registration is
      // requested. When it holds any text, that text goes to eventHandler.register instead.
      if (StringUtils.isEmpty(viewmodel.fidoQrImage)) {

          CertLoader loginModule = viewmodel.getLoginModule();
          loginModule.callback.notifyLoginState(true);
          ((FIDOCenterAPI) loginModule.fidoApi.getValue()).fidoRegistration();

      } else {
          viewmodel.eventHandler.register(viewmodel.fidoQrImage);
      }
    }
  }
}
