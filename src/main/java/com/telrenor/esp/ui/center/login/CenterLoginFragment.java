package com.telrenor.esp.ui.center.login;

import android.view.View;

import app.cert.ui.ActivityViewModelProducer;

import app.cert.ui.FragmentViewModelLazy;

import app.databinding.CenterLoginBinding;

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
 * The centres' first screen: the ID and password that log in to the centre the activity was
 * opened for. Shares CenterViewModel with the activity, whose title it keeps.
 */
public final class CenterLoginFragment extends BaseBindingFragment<CenterLoginBinding> {
    public final Lazy<CenterViewModel> viewModel;

    public CenterLoginFragment() {
        super(R.layout.fragment_center_login);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CenterViewModel.class), new ActivityViewModelProducer(1, this), new FragmentViewModelLazy(this, 0), new ActivityViewModelProducer(2, this));
    }

    @Override
    public void onViewCreated(View view) {
        this.binding.setVariable(BR.viewModel, this.viewModel.getValue());
        // The login's answers (the centre's screen to open, or "already logged in") come as events.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginStateCollector(this));
    }
}
