package app.listener;

import androidx.databinding.InverseBindingListener;

import app.databinding.GoogleOtpBindingImpl;

import com.telrenor.esp.ui.center.CenterViewModel;

/**
 * Text listeners the bindings hand their fields, to copy what is typed back into the view model;
 * kind picks the field.
 */
public final class TextChangeListener implements InverseBindingListener {
    public final int kind;
    public final Object owner;

    public TextChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChange() {
        switch (kind) {
            case 16: {
                // The Google OTP screen's code field, checked against the key's TOTP.
                GoogleOtpBindingImpl binding = (GoogleOtpBindingImpl) owner;
                CenterViewModel model = binding.mViewModel;
                if (model != null) {
                    model.googleOtpCode.setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.codeInput));
                }
                break;
            }
            default:
                throw new IllegalArgumentException("No text listener of kind " + kind);
        }
    }
}
