/*
 * Binds one certificate row by finding the status icon, the delete and download icons and four
 * text fields by id, then handing them to BaseIconTextBinding. Nothing is bound from data, so
 * executeBindings only clears dirtyFlags, and invalidateAll marks bit 1 and asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.R;

public final class CertItemBinding extends BaseIconTextBinding {

	/**
	 * Ids for slots 1 to 9; slot 0 is the root layout.
	 */
	public static final SparseIntArray viewsWithIds;

	public long dirtyFlags;

	static {
		SparseIntArray sparseIntArray = new SparseIntArray();
		viewsWithIds = sparseIntArray;
		sparseIntArray.put(R.id.gl_left, 1);
		sparseIntArray.put(R.id.gl_right, 2);
		sparseIntArray.put(R.id.imgCertStatus, 3);
		sparseIntArray.put(R.id.txtCn, 4);
		sparseIntArray.put(R.id.txtOu, 5);
		sparseIntArray.put(R.id.txtRegDate, 6);
		sparseIntArray.put(R.id.txtExpireDate, 7);
		sparseIntArray.put(R.id.imgDownload, 8);
		sparseIntArray.put(R.id.imgDelete, 9);
	}

	public CertItemBinding(View view) {
		// Ten slots: the root plus the nine ids above.
		this(view, mapBindings(null, view, 10, null, viewsWithIds));
	}

	// The views are looked up once and then handed to the superclass
	private CertItemBinding(View view, Object[] bindings) {
		// Arguments follow the superclass order, not slot order: status icon 3, delete 9, download
		// 8, then texts 4, 7, 5 and 6.
		super(null, view, (ImageView) bindings[3], (ImageView) bindings[9], (ImageView) bindings[8], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6]);
		this.dirtyFlags = -1L;
		Guideline guideline = (Guideline) bindings[1];
		Guideline guideline2 = (Guideline) bindings[2];
		((ConstraintLayout) bindings[0]).setTag(null);
		view.setTag(R.id.dataBinding, this);
		// Replaces the -1 set above with bit 1.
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
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	// This layout declares no variables.
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Every id is reported as handled, and the value is ignored.
		return true;
	}
}
