package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.R;

@SuppressWarnings("unchecked")
public final class CurrentPasswordBinding extends PasswordFieldBindingBase {
  /**
   * Slots 1 and 2 are guidelines and slot 3 is the password field. The 4 passed below must stay
   * one above the highest slot.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    CurrentPasswordBinding.sViewsWithIds.put(R.id.gl_left, 1);
    CurrentPasswordBinding.sViewsWithIds.put(R.id.gl_right, 2);
    CurrentPasswordBinding.sViewsWithIds.put(R.id.ed_curr_pwd, 3);
  }

  
  public CurrentPasswordBinding(View root) {
    this(root, mapBindings(null, root, 4, null, CurrentPasswordBinding.sViewsWithIds));
  }

  
  private CurrentPasswordBinding(View root, Object[] bindings) {
    super(null, root, (EditText) bindings[3]);
    // All bits are set until invalidateAll replaces them with 0x1 at the end of the constructor.
    this.dirtyFlags = -1L;
    Guideline gl_left = (Guideline) bindings[1];
    Guideline gl_right = (Guideline) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);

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
      // Any nonzero value makes hasPendingBindings report pending work until executeBindings clears it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No views are bound, so executeBindings only clears the flags.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  // This layout declares no variables.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
