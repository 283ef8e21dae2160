package com.telrenor.esp.ui.center.otp;

import android.view.View;
import android.widget.TextView;

import app.cert.ui.ActivityViewModelProducer;

import app.cert.ui.FragmentViewModelLazy;

import app.databinding.GoogleOtpBinding;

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
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * Google OTP centre: the code of the key already registered is checked first; then a new key is
 * shown to be copied into the authenticator, and its first code registers it.
 */
public final class GoogleOtpFragment extends BaseBindingFragment<GoogleOtpBinding> {
    public final Lazy<CenterViewModel> viewModel;

    public GoogleOtpFragment() {
        super(R.layout.fragment_register_google_otp);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CenterViewModel.class), new ActivityViewModelProducer(1, this), new FragmentViewModelLazy(this, 0), new ActivityViewModelProducer(2, this));
    }

    @Override
    public void onViewCreated(View view) {
        CenterViewModel model = this.viewModel.getValue();
        this.binding.setVariable(BR.fragment, this);
        this.binding.setVariable(BR.viewModel, model);
        // The key to copy is shown whenever a new one is being registered. The verify click sets
        // isNewGoogleOtpKey before the new key, so the key is read once that click has returned.
        TextView serial = (TextView) this.binding.progressView;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> model.isNewGoogleOtpKey.collect((registering, c) -> {
            serial.post(() -> serial.setText(model.googleOtpKey));
            return Unit.INSTANCE;
        }, (kotlin.coroutines.Continuation) continuation));
    }
}
