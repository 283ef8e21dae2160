/*
 * Binds the center screen: clicks on the add menu and its three items all come back through one
 * onClick, and each menu item is shown only when its use value in the view model is 1. Changes are
 * recorded as bits in dirtyFlags under a lock. invalidateAll sets bit 4, setViewModel sets bit 2,
 * and each then asks for a rebind. executeBindings takes and clears the bits, reattaching
 * listeners on bit 4 and recomputing visibility on either bit, while clicks act only once the
 * certStatusFragment field is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BindingCallback;

import com.telrenor.esp.generated.callback.OnClickListener;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.esp.ui.center.cert.CertStatusFragment;

public final class CenterFragmentBindingImpl extends CenterFragmentBinding implements BindingCallback {
	/**
	 * Maps view ids to slots in the bindings array, and only the list is looked up by id here.
	 */
	public static final SparseIntArray viewsWithIds;
	public final OnClickListener addMenuClickListener;
	public final OnClickListener menuCancelClickListener;
	public final OnClickListener menuPublicClickListener;
	public final OnClickListener menuPrivateClickListener;
	/**
	 * Pending changes: bit 2 means the view model changed and bit 4 means everything must be
	 * rebound.
	 */
	public long dirtyFlags;

	public CenterFragmentBindingImpl(View view) {
		// Six slots, with slot 0 being the root layout.
		this(view, mapBindings(null, view, 6, null, viewsWithIds));
	}

	// The views are looked up once and then handed to the superclass
	private CenterFragmentBindingImpl(View view, Object[] bindings) {
		// Slots are 1 for the add menu, 2 cancel, 3 public, 4 private and 5 the list.
		super(null, view, (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (RecyclerView) bindings[5], (TextView) bindings[2]);
		this.dirtyFlags = -1L;
		// The tags are cleared once the views have been found.
		this.addMenu.setTag(null);
		this.menuPrivate.setTag(null);
		this.menuPublic.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.menuCancel.setTag(null);
		// Registers this binding on the root view so it can be found from that view.
		view.setTag(R.id.dataBinding, this);
		// The first argument is the id onClick receives: 1 add menu, 2 cancel, 3
		// public, 4 private.
		this.menuPublicClickListener = new OnClickListener(3, 1, this);
		this.menuPrivateClickListener = new OnClickListener(4, 1, this);
		this.addMenuClickListener = new OnClickListener(1, 1, this);
		this.menuCancelClickListener = new OnClickListener(2, 1, this);
		// Runs last so the first rebind sees every listener already created, and it replaces the
		// -1 above with bit 4 alone.
		invalidateAll();
	}

	static {
		SparseIntArray sparseIntArray = new SparseIntArray();
		viewsWithIds = sparseIntArray;
		sparseIntArray.put(R.id.recyclerView, 5);
	}

	@Override
	public final void executeBindings() {
		long dirty;
		int privateVisibility;
		int publicVisibility;
		boolean showPrivate;
		boolean showPublic;
		int pubCertUse;
		int privCertUse;
		// Because the flags are taken and cleared under the same lock that setViewModel uses, a
		// change that arrives mid-bind is kept for the next pass instead of being lost.
		synchronized (this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		CenterViewModel centerViewModel = this.viewModel;
		// Mask 6 covers bits 2 and 4, so a full invalidate also recomputes visibility; dirty 4
		// gives 4, dirty 2 gives 2, and neither gives 0.
		long viewModelDirty = dirty & 6;
		if (viewModelDirty != 0) {
			// With no view model both uses count as 0, so both menu items end up GONE.
			if (centerViewModel != null) {
				privCertUse = centerViewModel.privCertUse;
				pubCertUse = centerViewModel.pubCertUse;
			} else {
				privCertUse = 0;
				pubCertUse = 0;
			}
			// For example, privCertUse 1 with pubCertUse 3 shows menuPrivate and hides
			// menuPublic.
			showPrivate = privCertUse == 1;
			showPublic = pubCertUse == 1;
			if (viewModelDirty != 0) {
				dirty |= showPrivate ? 16L : 8L;
			}
			if ((dirty & 6L) != 0) {
				dirty |= showPublic ? 64L : 32L;
			}
			privateVisibility = showPrivate ? View.VISIBLE : View.GONE;
			publicVisibility = showPublic ? View.VISIBLE : View.GONE;
		} else {
			publicVisibility = 0;
			privateVisibility = 0;
		}
		// Only a full invalidate reattaches the listeners: a later setViewModel gives dirty 2, and
		// 2 & 4 is 0.
		if ((dirty & 4) != 0) {
			this.addMenu.setOnClickListener(this.addMenuClickListener);
			this.menuPrivate.setOnClickListener(this.menuPrivateClickListener);
			this.menuPublic.setOnClickListener(this.menuPublicClickListener);
			this.menuCancel.setOnClickListener(this.menuCancelClickListener);
		}
		// Applies the visibilities computed above; when this test fails, the zero values from the
		// else branch are never used.
		if ((dirty & 6) != 0) {
			this.menuPrivate.setVisibility(privateVisibility);
			this.menuPublic.setVisibility(publicVisibility);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		// Stays true from any invalidate or setViewModel until executeBindings clears the flags.
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// This assignment overwrites rather than ORs, so any pending bit 2 is replaced by bit
			// 4, which also covers visibility.
			this.dirtyFlags = 4L;
		}
		requestRebind();
	}

	// sourceId is the source id given to the click listener created in the constructor
	@Override
	public final void onClick(int sourceId) {
		CertStatusFragment certStatusFragment3;
		// Ids 1 and 2 both reach the call at the end that hides the add menu, 3 opens the
		// certificate dialog with true, 4 opens it with false, and any other id does nothing; each
		// path returns quietly when certStatusFragment is null.
		if (sourceId != 1) {
			if (sourceId != 2) {
				if (sourceId != 3) {
					if (sourceId == 4) {
						CertStatusFragment certStatusFragment = this.certStatusFragment;
						if (certStatusFragment != null) {
							certStatusFragment.showCertDialog(false);
							return;
						}
						return;
					}
					return;
				}
				CertStatusFragment certStatusFragment2 = this.certStatusFragment;
				if (certStatusFragment2 != null) {
					certStatusFragment2.showCertDialog(true);
					return;
				}
				return;
			}
			certStatusFragment3 = this.certStatusFragment;
			if (!(certStatusFragment3 != null)) {
				return;
			}
		} else {
			certStatusFragment3 = this.certStatusFragment;
			if (!(certStatusFragment3 != null)) {
				return;
			}
		}
		certStatusFragment3.setAddMenuVisible(false);
	}

	// The screen binds itself and then rebinds at once.
	@Override
	public final void requestRebind() {
		super.requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// The view model is the only variable.
		if (com.telrenor.esp.BR.viewModel != variableId) {
			return false;
		}
		setViewModel((CenterViewModel) variable);
		return true;
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The constructor passed 0 observed fields, so no field change ever needs a rebind.
		return false;
	}

	@Override
	public final void setViewModel(CenterViewModel centerViewModel) {
		// The field is written before the flag is set, so the rebind requested below reads the new
		// view model.
		this.viewModel = centerViewModel;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}
		// Notifies listeners of this binding's own property before asking for the rebind.
		notifyPropertyChanged(3);
		requestRebind();
	}
}
