/*
 * Binds a layout with two guidelines and an image under a ConstraintLayout, and it has no
 * variables and nothing to bind. Because IconBindingBase takes no views, it calls the superclass
 * first and maps its views afterwards. executeBindings only clears dirtyFlags, which invalidateAll
 * sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.R;

public final class IconBinding extends IconBindingBase {

	public static final SparseIntArray viewsWithIds;

	public long dirtyFlags;

	static {
		SparseIntArray sparseIntArray = new SparseIntArray();
		viewsWithIds = sparseIntArray;
		sparseIntArray.put(R.id.gl_left, 1);
		sparseIntArray.put(R.id.gl_right, 2);
		sparseIntArray.put(R.id.iv_bi, 3);
	}

	public IconBinding(View view) {
		super(null, view);
		this.dirtyFlags = -1L;
		// Four slots: the root at 0, the guidelines at 1 and 2 and the image at 3.
		Object[] bindings = mapBindings(null, view, 4, null, viewsWithIds);
		Guideline guideline = (Guideline) bindings[1];
		Guideline guideline2 = (Guideline) bindings[2];
		// A view of another type in slot 3 would fail this cast with ClassCastException.
		AppCompatImageView imageView = (AppCompatImageView) bindings[3];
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
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	// The layout declares no variables.
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for every id, so a caller setting any variable learns it was not used.
		return false;
	}
}
