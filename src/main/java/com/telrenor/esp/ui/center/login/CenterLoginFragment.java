package com.telrenor.esp.ui.center.login;

import android.view.View;

import androidx.fragment.app.m1_2;

import app.cert.ui.FragmentViewModelLazy;

import app.databinding.CenterLoginBinding;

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
 * The centres' first screen: the ID and password that log in to the centre the activity was
 * opened for. Shares CenterViewModel with the activity, whose title it keeps.
 */
public final class CenterLoginFragment extends BaseBindingFragment<CenterLoginBinding> {
    public final Lazy<CenterViewModel> viewModel;

    public CenterLoginFragment() {
        super(R.layout.fragment_center_login);
        this.viewModel = c_2.l(this, Reflection.getOrCreateKotlinClass(CenterViewModel.class), new m1_2(1, this), new FragmentViewModelLazy(this, 0), new m1_2(2, this));
    }

    @Override
    public void onViewCreated(View view) {
        this.binding.setVariable(BR.viewModel, this.viewModel.getValue());
        // The login's answers (the centre's screen to open, or "already logged in") come as events.
        d_2.A(e_2.p(getViewLifecycleOwner()), null, new LoginStateCollector(this), 3);
    }
}
