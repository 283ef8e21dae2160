/*
 * Shows the certificate list to pick from. onViewCreated points the shared CenterViewModel's
 * title, icon and icon visibility at this screen, attaches the lazily built CertAdapter with a
 * divider, and starts with the list and empty message hidden. It then hooks the title menu icon
 * and starts CertSelectCollector and, through observeState, AuthStateUpdater in the view's
 * lifecycle scope, where both stop when the view is destroyed.
 */
package com.telrenor.esp.ui.center.cert;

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
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;

import lazyinit.LazyValue;

import binding.BaseBindingFragment;

import app.databinding.RecyclerListBinding;

import app.cert.ui.AuthStateUpdater;
import app.cert.ui.CertAdapter;
import app.cert.ui.CertSelectCollector;
import app.cert.ui.FragmentViewModelLazy;

import textinput.DialogButtonClick;

import checks.ArgumentChecksKt;

import kotlin.jvm.internal.Reflection;

import androidx.core.content.res.ResourcesCompat;

import androidx.recyclerview.widget.DividerItemDecoration;

public final class CertSelectFragment extends BaseBindingFragment {
    public static final int $stable = 0;
    /**
     * Adapter holder on the fragment instance; onViewCreated reads it with get() and sets it on
     * the recycler view.
     */
    public final LazyValue adapterLazy;

    public final Lazy viewModelLazy;

    public CertSelectFragment() {
        super(R.layout.fragment_cert_select);
        // The CenterViewModel comes from createViewModelLazy with three producer objects for
        // store, creation extras and factory, in that order. It is resolved only on the first
        // getViewModel call.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CenterViewModel.class), new ActivityViewModelProducer(1, this), new FragmentViewModelLazy(this, 0), new ActivityViewModelProducer(2, this));
        this.adapterLazy = new LazyValue(new LazyInitializer(3, this));
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        ArgumentChecksKt.checkNotNullParameter("view", view);
        ViewDataBinding binding = this.binding;
        // The binding must be set before onViewCreated runs; it is cast to the list layout's
        // binding type.
        ArgumentChecksKt.checkNotNull(binding);
        final RecyclerListBinding recyclerListBinding = (RecyclerListBinding) binding;
        final CenterViewModel viewModel = this.getViewModel();
        // These writes go to state shared with the other center screens, so the screen that last
        // created its view decides the title and icon.
        viewModel.titleResId.setValue(R.string.certification_select);
        viewModel.iconResId.setValue(R.drawable.ic_refresh);
        // The refresh icon is shown only when forLogin is false.
        viewModel.isIconVisible.setValue(Boolean.valueOf(!viewModel.forLogin));
        final CertAdapter adapter = (CertAdapter) this.adapterLazy.get();
        final RecyclerView recyclerView = recyclerListBinding.recyclerView;
        recyclerView.setAdapter(adapter);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        final Resources resources = recyclerView.getResources();

        // The drawable is loaded with a null theme. If it cannot be loaded, the decoration keeps
        // its default drawable.
        final Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.shape_recyclerview_divider, null);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        final View emptyMsg = recyclerListBinding.emptyMsg;
        ArgumentChecksKt.checkNotNullExpressionValue("emptyMsg", emptyMsg);
        // Both the empty message and the list start hidden.
        emptyMsg.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        ((ImageView) this.requireActivity().findViewById(R.id.iv_title_menu)).setOnClickListener(new DialogButtonClick(4, this));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertSelectCollector(this));

        this.observeState();
    }

    public final void observeState() {
        // Unlike the collector started in onViewCreated, which passes an empty context, this
        // launch names the main dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()),
                kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new AuthStateUpdater(this));
    }

    public final CenterViewModel getViewModel() {
        return (CenterViewModel) this.viewModelLazy.getValue();
    }
}
