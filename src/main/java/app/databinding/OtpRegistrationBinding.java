package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenor.esp.generated.callback.OnClickListener;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.api.OTPCenterAPI;

import app.callback.BindingCallback;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.center.CertLoader;

/**
 * Binds the OTP registration form. Four text fields are filled from the view model's input flows
 * and get input listeners, and the submit label follows the loading flow. Dirty bits: 1, 2, 8 and
 * 16 are the four inputs, 4 is the loading flow, and 32 and 64 appear in every mask. Z() sets 64.
 */
public final class OtpRegistrationBinding extends SignUpFormBinding implements BindingCallback {
    public static final SparseIntArray sViewsWithIds;
    public final SignUpFormInputListener mCallback0;
    public final SignUpFormInputListener mCallback1;
    public final SignUpFormInputListener mCallback2;
    public final SignUpFormInputListener mCallback3;
    public final OnClickListener mCallback4;
    public long mDirtyFlags;

    static {
        // Slot 0 of the bindings array is the root and slots 1–5 are the tagged views. These ids
        // fill slots 6–9, so the array size passed below is 10.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.telrenor.esp.R.id.gl_telrenor_otp_left, 6);
        sViewsWithIds.put(com.telrenor.esp.R.id.gl_telrenor_otp_right, 7);
        sViewsWithIds.put(com.telrenor.esp.R.id.tv_serial, 8);
        sViewsWithIds.put(com.telrenor.esp.R.id.ll_edit_parent, 9);
    }

    public OtpRegistrationBinding(View view) {
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private OtpRegistrationBinding(View view, Object[] bindings) {
        super(null, view, (Button) bindings[5], (EditText) bindings[1], (EditText) bindings[2],
                (EditText) bindings[3], (EditText) bindings[4]);
        // Every bit is set until Z() at the end of the constructor replaces the flags with 64.
        this.mDirtyFlags = -1L;
        this.submitButton.setTag(null);
        this.inputText2.setTag(null);
        this.inputText0.setTag(null);
        this.inputText1.setTag(null);
        this.inputText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        view.setTag(com.telrenor.esp.R.id.dataBinding, this);
        // Listeners are created once here and attached only on a pass where bit 64 is set.
        this.mCallback4 = new OnClickListener(1, 1, this);
        this.mCallback0 = new SignUpFormInputListener(this, 0);
        this.mCallback1 = new SignUpFormInputListener(this, 1);
        this.mCallback2 = new SignUpFormInputListener(this, 2);
        this.mCallback3 = new SignUpFormInputListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void onClick(int i) {
        CenterViewModel centerViewModel = this.mViewModel;
        if (centerViewModel != null) {
            String otpCode = centerViewModel.getOtpCode();
            CertLoader loginModule = centerViewModel.getLoginModule();
            loginModule.callback.notifyLoginState(true);
            ((OTPCenterAPI) loginModule.otpApi.getValue()).otpRegistration(otpCode);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flags are read under the same lock as the writers, so a flag set on another thread
        // is seen.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        String buttonText;
        String queryValue;
        String formNameValue;
        String formPhoneValue;
        String formPwValue;
        long j;
        // Snapshot and clear happen in one locked step. A change that arrives while views are
        // updated sets a new bit for the next pass and is not lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CenterViewModel centerViewModel = this.mViewModel;
        // 127 = 1|2|4|8|16|32|64, so any set bit means some value may need reading.
        if ((127 & j) != 0) {
            // 100 = 64|32|4, so the button label depends only on the loading flow and the shared
            // bits.
            if ((j & 100) != 0) {
                MutableStateFlow isLoading = centerViewModel != null ? centerViewModel.isNewOtpKey : null;
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 2, isLoading);
                boolean loading = safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
                if ((j & 100) != 0) {
                    j |= loading ? 256L : 128L;
                }
                // Loading true shows the "registration" string. False or absent shows "modify".
                buttonText = this.submitButton.getResources()
                        .getString(loading ? com.telrenor.esp.R.string.registration : com.telrenor.esp.R.string.modify);
            } else {
                buttonText = null;
            }
            // 123 = 64|32|16|8|2|1 covers every input-flow bit, so bit 4 alone skips this block.
            if ((123 & j) != 0) {
                MutableStateFlow[] inputFlows = centerViewModel != null ? centerViewModel.otpDigits : null;
                if ((j & 97) != 0) {
                    // Slot 0 of inputFlows feeds inputText2 and is watched as local field 0: bit
                    // 1, mask 97 = 64|32|1.
                    MutableStateFlow queryFlow = inputFlows != null ? getFromArray(inputFlows, 0) : null;
                    com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 0, queryFlow);
                    queryValue = queryFlow != null ? (String) queryFlow.getValue() : null;
                } else {
                    queryValue = null;
                }
                if ((j & 98) != 0) {
                    // Slot 2 feeds inputText1 as local field 1: bit 2, mask 98 = 64|32|2.
                    MutableStateFlow formNameFlow = inputFlows != null ? getFromArray(inputFlows, 2) : null;
                    com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 1, formNameFlow);
                    formNameValue = formNameFlow != null ? (String) formNameFlow.getValue() : null;
                } else {
                    formNameValue = null;
                }
                if ((j & 104) != 0) {
                    // Slot 1 feeds inputText0 as local field 3: bit 8, mask 104 = 64|32|8.
                    MutableStateFlow formPhoneFlow = inputFlows != null ? getFromArray(inputFlows, 1) : null;
                    com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 3, formPhoneFlow);
                    formPhoneValue = formPhoneFlow != null ? (String) formPhoneFlow.getValue() : null;
                } else {
                    formPhoneValue = null;
                }
                if ((j & 112) != 0) {
                    // Slot 3 feeds inputText as local field 4: bit 16, mask 112 = 64|32|16.
                    MutableStateFlow formPwFlow = inputFlows != null ? getFromArray(inputFlows, 3) : null;
                    com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 4, formPwFlow);
                    formPwValue = formPwFlow != null ? (String) formPwFlow.getValue() : null;
                } else {
                    formPwValue = null;
                }
            } else {
                queryValue = null;
                formNameValue = null;
                formPhoneValue = null;
                formPwValue = null;
            }
        } else {
            buttonText = null;
            queryValue = null;
            formNameValue = null;
            formPhoneValue = null;
            formPwValue = null;
        }
        // Listeners are attached only when bit 64 is set, which Z() does. Later passes just update
        // text.
        if ((64 & j) != 0) {
            this.submitButton.setOnClickListener(this.mCallback4);
            com.telrenor.esp.DataBindings.setTextWatcher(this.inputText2, this.mCallback0);
            com.telrenor.esp.DataBindings.setTextWatcher(this.inputText0, this.mCallback1);
            com.telrenor.esp.DataBindings.setTextWatcher(this.inputText1, this.mCallback2);
            com.telrenor.esp.DataBindings.setTextWatcher(this.inputText, this.mCallback3);
        }
        // Each view is written only when one of its own bits is in the snapshot, so an unrelated
        // change leaves typed text alone.
        if ((100 & j) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, buttonText);
        }
        if ((j & 97) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText2, queryValue);
        }
        if ((j & 104) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText0, formPhoneValue);
        }
        if ((98 & j) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText1, formNameValue);
        }
        if ((j & 112) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, formPwValue);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The view model is the only variable; bit 32 marks it changed.
        if (com.telrenor.esp.BR.viewModel != variableId) {
            return false;
        }
        this.mViewModel = (CenterViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        boolean changed = false;
        switch (i) {
            case 0:
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                return formName(i2);
            case 2:
                return formEmail(i2);
            case 3:
                return formPhone(i2);
            case 4:
                return formPw(i2);
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask checked by U(), so this value alone rebinds every view and
            // reattaches the listeners.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    public final boolean formName(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2 is the isLoading flow registered in U(), so bit 4 refreshes the submit label,
     * not an input field.
     */
    public final boolean formEmail(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean formPhone(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean formPw(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }
}
