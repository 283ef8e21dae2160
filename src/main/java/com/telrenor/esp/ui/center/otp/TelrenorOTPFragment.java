package com.telrenor.esp.ui.center.otp;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import app.cert.ui.ActivityViewModelProducer;

import app.cert.ui.FragmentViewModelLazy;

import app.databinding.SignUpFormBinding;
import app.otp.input.AlphanumericFilter;
import app.otp.input.OtpTextWatcher;

import binding.BaseBindingFragment;

import com.telrenor.esp.BR;
import androidx.fragment.app.FragmentViewModelLazyKt;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * OTP centre: the 16-character OTP key in four fields of four. The login fills them with the key
 * already registered; the button registers or changes it.
 */
public final class TelrenorOTPFragment extends BaseBindingFragment<SignUpFormBinding> {
    public final Lazy<CenterViewModel> viewModel;
    public EditText[] editKeys;

    public TelrenorOTPFragment() {
        super(R.layout.fragment_register_telrenor_otp);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CenterViewModel.class), new ActivityViewModelProducer(1, this), new FragmentViewModelLazy(this, 0), new ActivityViewModelProducer(2, this));
    }

    @Override
    public void onViewCreated(View view) {
        CenterViewModel model = this.viewModel.getValue();
        this.binding.setVariable(BR.viewModel, model);
        // The binding's own text listeners go first, so the key watcher reads the typed key.
        this.binding.executePendingBindings();
        // The key's groups in the order the view model joins them.
        this.editKeys = new EditText[]{binding.keyPart1, binding.keyPart2, binding.keyPart3, binding.keyPart4};
        for (EditText key : this.editKeys) {
            key.setFilters(new InputFilter[]{new AlphanumericFilter()});
            key.addTextChangedListener(new OtpTextWatcher(this, key));
        }
        this.binding.submitButton.setEnabled(model.getOtpCode().length() == 16);
    }
}
