/*
 * Shows the FIDO registration layout bound to a lazily created CenterViewModel, and starts a
 * collector whose coroutine is tied to the view's lifecycle rather than the fragment's.
 */
package com.telrenor.esp.ui.center.fido;

import android.view.View;

import app.cert.ui.ActivityViewModelProducer;

import app.cert.ui.FragmentViewModelLazy;

import app.databinding.FidoRegisterBinding;
import app.fido.FidoStateCollector;

import binding.BaseBindingFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.telrenor.esp.BR;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * FIDO centre: the register button, whose QR image goes to the PASS app for the registration.
 */
public final class FidoFragment extends BaseBindingFragment<FidoRegisterBinding> {
    public final Lazy<CenterViewModel> viewModel;

    public FidoFragment() {
        super(R.layout.fragment_register_pass_fido);
        // The lazy only creates or looks up the model on its first getValue, which is in
        // onViewCreated, so the fragment is attached by then.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CenterViewModel.class), new ActivityViewModelProducer(1, this), new FragmentViewModelLazy(this, 0), new ActivityViewModelProducer(2, this));
    }

    /**
     * Runs on each view creation; the coroutine is cancelled when its view is destroyed, and the
     * next view starts a new one.
     */
    @Override
    public void onViewCreated(View view) {
        this.binding.setVariable(BR.viewModel, this.viewModel.getValue());
        // Each QR image the centre hands on is sent to the PASS app.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FidoStateCollector(this));
    }
}
