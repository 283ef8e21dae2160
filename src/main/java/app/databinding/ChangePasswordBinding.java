package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.R;

@SuppressWarnings("unchecked")
public final class ChangePasswordBinding extends InputFieldsBinding {
  /**
   * Maps layout view ids to their slots in the bindings array. The constructor reads slots 1 to 5,
   * so this table and the count of 6 below change together.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    ChangePasswordBinding.sViewsWithIds.put(R.id.gl_left, 1);
    ChangePasswordBinding.sViewsWithIds.put(R.id.gl_right, 2);
    ChangePasswordBinding.sViewsWithIds.put(R.id.edit_cur_pw, 3);
    ChangePasswordBinding.sViewsWithIds.put(R.id.edit_new_pw, 4);
    ChangePasswordBinding.sViewsWithIds.put(R.id.edit_repeat_new_pw, 5);
  }

  
  public ChangePasswordBinding(View root) {
    this(root, mapBindings(null, root, 6, null, ChangePasswordBinding.sViewsWithIds));
  }

  
  private ChangePasswordBinding(View root, Object[] bindings) {
    super(null, root, (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[5]);
    // All bits are set here until invalidateAll, at the end of the constructor, replaces them with 0x1.
    this.dirtyFlags = -1L;
    Guideline gl_left = (Guideline) bindings[1];
    Guideline gl_right = (Guideline) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so it can be fetched from the
    // view with getTag.
    root.setTag(R.id.dataBinding, this);

    // Runs last, so every field above is assigned before invalidateAll runs requestRebind.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings write under, so it sees their latest value.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No views are bound, so executeBindings only clears the flags.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  // The layout declares no variables.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
