package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.esp.R;

@SuppressWarnings("unchecked")
public final class EmptyListBinding extends EmptyListBindingBase {
  /**
   * recyclerView sits in slot 1 and empty_msg in slot 2. The 3 passed below covers slots 0 to 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    EmptyListBinding.sViewsWithIds.put(R.id.recyclerView, 1);
    EmptyListBinding.sViewsWithIds.put(R.id.empty_msg, 2);
  }

  
  public EmptyListBinding(View root) {
    this(root, mapBindings(null, root, 3, null, EmptyListBinding.sViewsWithIds));
  }

  
  private EmptyListBinding(View root, Object[] bindings) {
    super(null, root);
    this.dirtyFlags = -1L;
    LinearLayout emptyMsg = (LinearLayout) bindings[2];
    RecyclerView recyclerView = (RecyclerView) bindings[1];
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
      // The password bindings use 0x1 here, but executeBindings in this class tests no bit, so either value only
      // keeps hasPendingBindings true until executeBindings runs.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so executeBindings only clears the flags.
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
