package com.telrenor.esp.ui.center.fido;

import android.view.View;

import androidx.fragment.app.m1_2;

import app.cert.ui.FragmentViewModelLazy;

import app.databinding.FidoRegisterBinding;
import app.fido.FidoStateCollector;

import binding.BaseBindingFragment;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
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
        this.viewModel = c_2.l(this, Reflection.getOrCreateKotlinClass(CenterViewModel.class), new m1_2(1, this), new FragmentViewModelLazy(this, 0), new m1_2(2, this));
    }

    @Override
    public void onViewCreated(View view) {
        this.binding.setVariable(BR.viewModel, this.viewModel.getValue());
        // Each QR image the centre hands on is sent to the PASS app.
        d_2.A(e_2.p(getViewLifecycleOwner()), null, new FidoStateCollector(this), 3);
    }
}
