/*
 * Declares the center screen's binding. It holds the add menu layout, its private, public and
 * cancel items and the certificate list, plus the CenterViewModel and CertStatusFragment that the
 * concrete binding reads. The views are fixed at construction, and the view model is set only
 * through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.esp.ui.center.cert.CertStatusFragment;

public abstract class CenterFragmentBinding extends ViewDataBinding {

	public final TextView menuPrivate;
	public final TextView menuPublic;
	public final TextView menuCancel;
	public final ConstraintLayout addMenu;
	public final RecyclerView recyclerView;
	public CenterViewModel viewModel;

	public CenterFragmentBinding(Object obj, View view, ConstraintLayout addMenuLayout, TextView privateItem, TextView publicItem, RecyclerView certList, TextView cancelItem) {
		// The 0 tells the base binding that no observable fields are tracked.
		super(obj, view, 0);
		this.addMenu = addMenuLayout;
		this.menuPrivate = privateItem;
		this.menuPublic = publicItem;
		this.recyclerView = certList;
		this.menuCancel = cancelItem;
	}

	public abstract void setViewModel(CenterViewModel centerViewModel);
	/**
	 * The click handling in CenterFragmentBindingImpl reads this field and skips every action
	 * while it is null.
	 */
	public CertStatusFragment certStatusFragment;

}
