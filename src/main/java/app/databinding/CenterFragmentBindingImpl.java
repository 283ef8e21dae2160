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

/**
 * Center screen binding. It sets two items' visibility from the view model and routes clicks to
 * certStatusFragment.
 */
public final class CenterFragmentBindingImpl extends CenterFragmentBinding implements BindingCallback {
	public static final SparseIntArray viewsWithIds;
	public final OnClickListener rootLayoutClickListener;
	public final OnClickListener itemTertiaryClickListener;
	public final OnClickListener itemSecondaryClickListener;
	public final OnClickListener itemPrimaryClickListener;
	public long dirtyFlags;

	public CenterFragmentBindingImpl(View view) {
		this(view, mapBindings(null, view, 6, null, viewsWithIds));
	}

	// The views are looked up once and then handed to the superclass
	private CenterFragmentBindingImpl(View view, Object[] bindings) {
		// Slots are 1 for the root layout, 2 tertiary, 3 secondary, 4 primary and 5 the list.
		super(null, view, (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (RecyclerView) bindings[5], (TextView) bindings[2]);
		this.dirtyFlags = -1L;
		this.rootLayout.setTag(null);
		this.itemPrimary.setTag(null);
		this.itemSecondary.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.itemTertiary.setTag(null);
		view.setTag(R.id.dataBinding, this);
		// The first argument is the id handleClick receives: 1 root layout, 2 tertiary, 3
		// secondary, 4 primary.
		this.itemSecondaryClickListener = new OnClickListener(3, 1, this);
		this.itemPrimaryClickListener = new OnClickListener(4, 1, this);
		this.rootLayoutClickListener = new OnClickListener(1, 1, this);
		this.itemTertiaryClickListener = new OnClickListener(2, 1, this);
		// Runs after the listeners are assigned, so a rebind attaches them rather than null.
		invalidateAll();
	}

	static {
		SparseIntArray sparseIntArray = new SparseIntArray();
		viewsWithIds = sparseIntArray;
		// Only the list is mapped by id, yet the count 6 still covers slots 0 to 5 read in the
		// constructor.
		sparseIntArray.put(R.id.recyclerView, 5);
	}

	@Override
	public final void executeBindings() {
		long j;
		int i;
		int i2;
		boolean z;
		boolean z2;
		int i3;
		int i4;
		synchronized (this) {
			// Flags are taken and cleared under the lock, so changes made during binding set fresh
			// bits for the next pass.
			j = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		CenterViewModel centerViewModel = this.viewModel;
		// Bit 4 comes from invalidateAll and bit 2 from setViewModel; either one recomputes
		// visibility.
		long j2 = j & 6;
		if (j2 != 0) {
			// With no view model both values are 0, so both items end up GONE.
			if (centerViewModel != null) {
				i4 = centerViewModel.privCertUse;
				i3 = centerViewModel.pubCertUse;
			} else {
				i4 = 0;
				i3 = 0;
			}
			// For example, privCertUse 1 with pubCertUse 3 shows itemPrimary and hides
			// itemSecondary.
			z = i4 == 1;
			z2 = i3 == 1;
			if (j2 != 0) {
				j |= z ? 16L : 8L;
			}
			if ((j & 6L) != 0) {
				j |= z2 ? 64L : 32L;
			}
			// 0 = View.VISIBLE, 8 = View.GONE
			int i6 = z ? 0 : 8;
			int i7 = z2 ? 0 : 8;
			i = i6;
			i2 = i7;
		} else {
			i2 = 0;
			i = 0;
		}
		// Listeners are attached only after invalidateAll. setViewModel alone does not reattach
		// them.
		if ((j & 4) != 0) {
			this.rootLayout.setOnClickListener(this.rootLayoutClickListener);
			this.itemPrimary.setOnClickListener(this.itemPrimaryClickListener);
			this.itemSecondary.setOnClickListener(this.itemSecondaryClickListener);
			this.itemTertiary.setOnClickListener(this.itemTertiaryClickListener);
		}
		if ((j & 6) != 0) {
			this.itemPrimary.setVisibility(i);
			this.itemSecondary.setVisibility(i2);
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
			this.dirtyFlags = 4L;
		}
		requestRebind();
	}

	// i is the source id given to the click listener created in the constructor
	@Override
	public final void onClick(int i) {
		CertStatusFragment certStatusFragment3;
		// Ids 1 and 2 both hide the add menu. Id 3 shows the cert dialog with true and id 4 with
		// false. Other ids and a null fragment do nothing.
		if (i != 1) {
			if (i != 2) {
				if (i != 3) {
					if (i == 4) {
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
	protected final boolean onFieldChange(int i, Object obj, int i2) {
		return false;
	}

	@Override
	public final void setViewModel(CenterViewModel centerViewModel) {
		this.viewModel = centerViewModel;
		synchronized (this) {
			// Sets only bit 2, so the next executeBindings updates visibility but leaves the
			// listeners alone.
			this.dirtyFlags |= 2L;
		}
		notifyPropertyChanged(3);
		requestRebind();
	}
}
