package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.R;

@SuppressWarnings("unchecked")
public final class NewPasswordBinding extends PasswordPairBinding {
  /**
   * Slots 1 and 2 are guidelines, slot 3 is the new password and slot 4 the repeat. The 5 passed
   * below keeps slot 4 in range.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    NewPasswordBinding.sViewsWithIds.put(R.id.gl_left, 1);
    NewPasswordBinding.sViewsWithIds.put(R.id.gl_right, 2);
    NewPasswordBinding.sViewsWithIds.put(R.id.edit_pw, 3);
    NewPasswordBinding.sViewsWithIds.put(R.id.edit_repeat_pw, 4);
  }

  
  public NewPasswordBinding(View root) {
    this(root, mapBindings(null, root, 5, null, NewPasswordBinding.sViewsWithIds));
  }

  
  private NewPasswordBinding(View root, Object[] bindings) {
    super(null, root, (EditText) bindings[3], (EditText) bindings[4]);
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
    // Reads under the same lock that invalidateAll and executeBindings write under.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
