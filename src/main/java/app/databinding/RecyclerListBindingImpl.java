/*
 * Binds the list layout by looking up the RecyclerView and the empty-message LinearLayout by id
 * and passing them to RecyclerListBinding. No data is bound: executeBindings only clears
 * dirtyFlags, which invalidateAll sets to 2, and setVariable accepts any id without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.esp.R;

public final class RecyclerListBindingImpl extends RecyclerListBinding {

	public static final SparseIntArray viewsWithIds;
	public long dirtyFlags;

	static {
		SparseIntArray sparseIntArray = new SparseIntArray();
		viewsWithIds = sparseIntArray;
		sparseIntArray.put(com.telrenor.esp.R.id.recyclerView, 1);
		sparseIntArray.put(com.telrenor.esp.R.id.empty_msg, 2);
	}

	public RecyclerListBindingImpl(View view) {
		// Three slots: root 0, list 1, empty message 2.
		this(view, mapBindings(null, view, 3, null, viewsWithIds));
	}

	// The views are looked up once and then handed to the superclass
	private RecyclerListBindingImpl(View view, Object[] bindings) {
		// The superclass takes the empty message first, so slot 2 is passed before slot 1.
		super(null, view, (LinearLayout) bindings[2], (RecyclerView) bindings[1]);
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		view.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	// This layout declares no variables.
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
