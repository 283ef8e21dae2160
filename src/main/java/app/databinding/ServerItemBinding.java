/*
 * Binds one server row by finding the name and address texts by id and handing them to
 * ServerItemBase. There is no data to bind, so executeBindings only clears dirtyFlags, which the
 * constructor's invalidateAll sets to 1, and setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.R;

public final class ServerItemBinding extends ServerItemBase {
	public static final SparseIntArray viewsWithIds;
	public long dirtyFlags;

	static {
		SparseIntArray sparseIntArray = new SparseIntArray();
		viewsWithIds = sparseIntArray;
		sparseIntArray.put(R.id.gl_left, 1);
		sparseIntArray.put(R.id.gl_right, 2);
		sparseIntArray.put(R.id.txt_server_name, 3);
		sparseIntArray.put(R.id.txt_server_address, 4);
	}

	public ServerItemBinding(View view) {
		// Five slots: root 0, guidelines 1 and 2, name 3, address 4.
		this(view, mapBindings(null, view, 5, null, viewsWithIds));
	}

	// The views are looked up once and then handed to the superclass
	private ServerItemBinding(View view, Object[] bindings) {
		// Address comes first in the superclass, so slot 4 is passed before slot 3; swapping them
		// would put each text in the other's field.
		super(null, view, (TextView) bindings[4], (TextView) bindings[3]);
		this.dirtyFlags = -1L;
		Guideline guideline = (Guideline) bindings[1];
		Guideline guideline2 = (Guideline) bindings[2];
		((ConstraintLayout) bindings[0]).setTag(null);
		view.setTag(R.id.dataBinding, this);
		// Replaces the -1 set above with bit 1 and requests the first rebind.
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
		return false;
	}
}
