/*
 * Shows certificate status with an add menu and decides what adding a certificate opens.
 * onViewCreated binds this fragment and the shared CenterViewModel into the layout, sets this
 * screen's title and always-visible menu icon, and attaches the adapter with a divider. It also
 * hooks the title menu icon and starts CertStatusCollector in the view's lifecycle scope.
 * showCertDialog checks the view model's certList for an in-use certificate of the chosen type: if
 * one exists it shows a notice, otherwise it opens the public-certificate add screen or a password
 * dialog for a private certificate. firstDialog keeps the last dialog shown so a later private
 * flow can dismiss it first.
 */
package com.telrenor.esp.ui.center.cert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import app.cert.ui.ActivityViewModelProducer;
import kotlin.Lazy;
import app.ui.LazyInitializer;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import com.telrenor.esp.MessageDialogs;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import com.telrenor.esp.BR;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.api.CertInfoData;

import lazyinit.LazyValue;

import java.util.Collection;
import java.util.Iterator;

import binding.BaseBindingFragment;

import app.databinding.CenterFragmentBinding;
import app.databinding.CenterFragmentBindingImpl;

import app.cert.ui.CertAdapter;
import app.cert.ui.CertStatusCollector;
import app.cert.ui.CreateCertPasswordDialog;
import app.cert.ui.FragmentViewModelLazy;

import textinput.DialogButtonClick;

import passwordui.PasswordResultCallback;

import checks.ArgumentChecksKt;

import kotlin.jvm.internal.Reflection;

import androidx.core.content.res.ResourcesCompat;

import androidx.recyclerview.widget.DividerItemDecoration;

public final class CertStatusFragment extends BaseBindingFragment {

    public static final int $stable = 0;
    public final LazyValue adapterLazy;
    public final Lazy viewModelLazy;

    public CertStatusFragment() {
        super(R.layout.fragment_cert_status);
        // Obtained the same way as in CertSelectFragment, with this class's own producer objects,
        // and resolved on the first getViewModel call.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CenterViewModel.class), new ActivityViewModelProducer(3, this), new FragmentViewModelLazy(this, 1), new ActivityViewModelProducer(4, this));
        this.adapterLazy = new LazyValue(new LazyInitializer(4, this));
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        ArgumentChecksKt.checkNotNullParameter("view", view);
        ViewDataBinding binding = this.binding;
        ArgumentChecksKt.checkNotNull(binding);
        final CenterFragmentBinding centerFragmentBinding = (CenterFragmentBinding) binding;
        // The concrete binding class is needed to set the fragment variable field directly.
        final CenterFragmentBindingImpl bindingImpl = (CenterFragmentBindingImpl) centerFragmentBinding;
        // Bind this fragment to the layout and request a rebind
        bindingImpl.certStatusFragment = this;
        // Setting bit 1 of the dirty flags under the binding's lock marks the fragment variable as
        // changed, so the rebind requested below re-evaluates the expressions that use it.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(BR.fragment);
        bindingImpl.requestRebind();
        final CenterViewModel viewModel = this.getViewModel();
        viewModel.titleResId.setValue(R.string.certification_status);
        viewModel.iconResId.setValue(R.drawable.ic_menu);
        viewModel.isIconVisible.setValue(Boolean.TRUE);
        centerFragmentBinding.setViewModel(viewModel);
        final RecyclerView recyclerView = centerFragmentBinding.recyclerView;
        recyclerView.setAdapter((CertAdapter) this.adapterLazy.get());
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        final Resources resources = recyclerView.getResources();

        final Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.shape_recyclerview_divider, null);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        ((ImageView) this.requireActivity().findViewById(R.id.iv_title_menu)).setOnClickListener(new DialogButtonClick(5, this));
        // CertStatusCollector runs in the view lifecycle scope and stops when the view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertStatusCollector(this));
    }

    public final void showCertDialog(final boolean publicCert) {
        int certType;
        // The add menu is hidden first, whichever branch follows.
        this.setAddMenuVisible(false);
        int typeFree;
        AlertDialog dialog;
        // 0: public certificate, 4: private certificate
        if (publicCert) {
            certType = 0;
        } else {
            certType = 4;
        }
        // certList is read as a plain Iterable, and each element is cast to CertInfoData.
        final Iterable certList = this.getViewModel().certList;
        // typeFree stays 1 when no certificate of this type is registered and in use
        if ((certList instanceof Collection) && ((Collection) certList).isEmpty()) {
            typeFree = 1;
        } else {
            final Iterator iterator = certList.iterator();
            typeFree = 1;
            while (iterator.hasNext()) {
                final CertInfoData data = (CertInfoData) iterator.next();
                // Both the type and isUse must match, so a registered certificate of the same type
                // with isUse false does not block adding.
                if (data.certType == certType && data.isUse) {
                    typeFree = 0;
                    break;
                }
            }
        }
        // With typeFree 0, publicCert picks the notice text: an already registered public or
        // private certificate.
        if (typeFree == 0) {
            if (publicCert) {
                final Context context = this.getContext();
                // When getContext() returns null, no dialog is built and firstDialog is cleared to null.
                if (context == null) {
                    dialog = null;
                } else {
                    final String notice = this.getString(R.string.already_reg_public_cert);
                    ArgumentChecksKt.checkNotNullExpressionValue("getString(R.string.already_reg_public_cert)", notice);
                    dialog = MessageDialogs.showMessage(context, notice);
                }
            }
            else {
                final Context context = this.getContext();
                if (context == null) {
                    dialog = null;
                } else {
                    final String notice = this.getString(R.string.already_reg_private_cert);
                    ArgumentChecksKt.checkNotNullExpressionValue("getString(R.string.already_reg_private_cert)", notice);
                    dialog = MessageDialogs.showMessage(context, notice);
                }
            }
            // The notice, or null, replaces firstDialog without dismissing the earlier dialog.
            this.firstDialog = dialog;
        }
        else if (publicCert) {
            // The public path navigates and leaves firstDialog untouched.
            NavHostFragment.findNavController(this).navigate(R.id.action_certStatus_to_certPubAdd);
        }
        else {
            // The earlier tracked dialog is dismissed so it does not stay open under the password
            // dialog.
            final Dialog previousDialog = this.firstDialog;
            if (previousDialog != null) {
                previousDialog.dismiss();
            }
            // requireContext throws when the fragment has no context. The dialog gets the current
            // title text and a PasswordResultCallback for this fragment.
            final CreateCertPasswordDialog createCertPasswordDialog = new CreateCertPasswordDialog(this.requireContext(), (String) this.getViewModel().titleText.getValue(), new PasswordResultCallback(this));
            final Dialog passwordDialog = createCertPasswordDialog.dialog;
            // The dialog field is read again at each step, and a null at any read ends the method
            // through throwUninitializedPropertyAccessException.
            if (passwordDialog == null) {
                ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            passwordDialog.show();
            final AlertDialog shownDialog = createCertPasswordDialog.dialog;
            if (shownDialog == null) {
                ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            // The listener is set after show() because
            // AlertDialog creates its buttons only when shown. Replacing it also stops the default
            // dismiss on click.
            shownDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogButtonClick(7, createCertPasswordDialog));
            // Tracked as firstDialog so the next private flow can dismiss it.
            final AlertDialog trackedDialog = createCertPasswordDialog.dialog;
            if (trackedDialog != null) {
                this.firstDialog = trackedDialog;
                return;
            }
            ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }

    /**
     * true makes the add menu VISIBLE; false makes it GONE so it takes no layout space.
     */
    public final void setAddMenuVisible(final boolean visible) {
        // Needs the view binding, so this may only run while the view exists.
        final ViewDataBinding binding = this.binding;
        ArgumentChecksKt.checkNotNull(binding);
        final View certAddMenuView = ((CenterFragmentBinding) binding).addMenu;
        ArgumentChecksKt.checkNotNullExpressionValue("binding.certAddMenuView", certAddMenuView);
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        certAddMenuView.setVisibility(visibility);
    }

    public final CenterViewModel getViewModel() {
        return (CenterViewModel) this.viewModelLazy.getValue();
    }
}
