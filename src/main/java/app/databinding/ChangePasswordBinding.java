package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.h_2;

import com.telrenor.esp.R;

@SuppressWarnings("unchecked")
public final class ChangePasswordBinding extends ChangePasswordBindingBase {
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
    this(root, h_2.b0(root, 6, null, ChangePasswordBinding.sViewsWithIds));
  }

  
  private ChangePasswordBinding(View root, Object[] bindings) {
    super(null, root, (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[5]);
    // All bits are set here until Z, at the end of the constructor, replaces them with 0x1.
    this.dirtyFlags = -1L;
    Guideline gl_left = (Guideline) bindings[1];
    Guideline gl_right = (Guideline) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so it can be fetched from the
    // view with getTag.
    root.setTag(R.id.dataBinding, this);

    // Runs last, so every field above is assigned before Z runs e0.
    Z();
  }

  @Override
  public boolean Y() {
    // Reads under the same lock that Z and U write under, so it sees their latest value.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void Z() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    e0();
  }

  @Override
  public boolean c0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public void U() {
    // No views are bound, so U only clears the flags.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
