/*
 * Binds a four-part OTP key form and its submit button to a CenterViewModel. setVariable,
 * invalidateAll and flow changes reported through onFieldChange only set dirty bits and request a
 * rebind. executeBindings then takes and clears the bits under the lock and re-registers each flow
 * it reads under a local field id that onFieldChange maps back to the same bit. It writes only the
 * views whose masks match, so one digit changing rewrites one field. onClick sends the view
 * model's OTP code to the OTP registration API.
 */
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
 * 16 are the four inputs, 4 is the loading flow, and 32 and 64 appear in every mask. invalidateAll() sets 64.
 */
public final class OtpRegistrationBinding extends SignUpFormBinding implements BindingCallback {
    /**
     * Slots 6 to 9 hold two guidelines, the serial text view and the edit parent; they are looked
     * up by id but not kept as fields.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each input listener is built with its own index, 0 to 3, and is attached to keyPart1 to
     * keyPart4 in that order when bit 64 is set.
     */
    public final SignUpFormInputListener part1TextListener;
    public final SignUpFormInputListener part2TextListener;
    public final SignUpFormInputListener part3TextListener;
    public final SignUpFormInputListener part4TextListener;
    public final OnClickListener submitClickListener;
    /**
     * Read and written only inside synchronized(this), because flow changes and rebind passes can
     * come from different threads.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.telrenor.esp.R.id.gl_telrenor_otp_left, 6);
        sViewsWithIds.put(com.telrenor.esp.R.id.gl_telrenor_otp_right, 7);
        sViewsWithIds.put(com.telrenor.esp.R.id.tv_serial, 8);
        sViewsWithIds.put(com.telrenor.esp.R.id.ll_edit_parent, 9);
    }

    public OtpRegistrationBinding(View view) {
        // Ten slots: 0 is the root ConstraintLayout, 1 to 4 the key edits, 5 the submit button and
        // 6 to 9 the ids in sViewsWithIds.
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private OtpRegistrationBinding(View view, Object[] bindings) {
        // The button comes from slot 5 and keyPart1 to keyPart4 from slots 1 to 4, in that order.
        super(null, view, (Button) bindings[5], (EditText) bindings[1], (EditText) bindings[2],
                (EditText) bindings[3], (EditText) bindings[4]);
        // Every bit is set until invalidateAll() at the end of the constructor replaces the flags with 64.
        this.mDirtyFlags = -1L;
        // The tags the layout placed on bound views are cleared once those views are mapped.
        this.submitButton.setTag(null);
        this.keyPart1.setTag(null);
        this.keyPart2.setTag(null);
        this.keyPart3.setTag(null);
        this.keyPart4.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be retrieved from
        // the view later.
        view.setTag(com.telrenor.esp.R.id.dataBinding, this);
        this.submitClickListener = new OnClickListener(1, 1, this);
        this.part1TextListener = new SignUpFormInputListener(this, 0);
        this.part2TextListener = new SignUpFormInputListener(this, 1);
        this.part3TextListener = new SignUpFormInputListener(this, 2);
        this.part4TextListener = new SignUpFormInputListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId is not read, so any click source triggers registration; with no view model set,
        // nothing happens.
        CenterViewModel centerViewModel = this.mViewModel;
        if (centerViewModel != null) {
            String otpCode = centerViewModel.getOtpCode();
            CertLoader loginModule = centerViewModel.getLoginModule();
            // Login state is reported as started before the registration request is sent.
            loginModule.callback.notifyLoginState(true);
            ((OTPCenterAPI) loginModule.otpApi.getValue()).otpRegistration(otpCode);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        String buttonText;
        String part1Value;
        String part3Value;
        String part2Value;
        String part4Value;
        long dirty;
        synchronized (this) {
            // Copying and then zeroing the flags inside the lock lets changes that arrive during
            // this pass set fresh bits for the next one.
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CenterViewModel centerViewModel = this.mViewModel;
        // 127 covers every bit from 1 to 64, so any pending change enters the block.
        if ((127 & dirty) != 0) {
            // Mask 100 = 64|32|4, so the label is recomputed on a full invalidate, a new view
            // model, or an isNewOtpKey change.
            if ((dirty & 100) != 0) {
                MutableStateFlow isNewOtpKey = centerViewModel != null ? centerViewModel.isNewOtpKey : null;
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 2, isNewOtpKey);
                // safeUnbox turns null into false, so a missing view model or flow value gives the
                // modify label.
                boolean loading = safeUnbox(isNewOtpKey != null ? (Boolean) isNewOtpKey.getValue() : null);
                if ((dirty & 100) != 0) {
                    dirty |= loading ? 256L : 128L;
                }
                // Example: isNewOtpKey true selects R.string.registration, and false or null
                // selects R.string.modify.
                buttonText = this.submitButton.getResources()
                        .getString(loading ? com.telrenor.esp.R.string.registration : com.telrenor.esp.R.string.modify);
            } else {
                buttonText = null;
            }
            // 123 = 64|32|16|8|2|1 omits bit 4. Example: when only isNewOtpKey emits, the flags
            // are 4, so the label is rebuilt while all four inputs are neither re-read nor
            // rewritten.
            if ((123 & dirty) != 0) {
                // A null view model leaves the array null, so all four part values become null.
                MutableStateFlow[] inputFlows = centerViewModel != null ? centerViewModel.otpDigits : null;
                if ((dirty & 97) != 0) {
                    // Slot 0 of inputFlows feeds keyPart1 and is watched as local field 0: bit
                    // 1, mask 97 = 64|32|1.
                    MutableStateFlow part1Flow = inputFlows != null ? getFromArray(inputFlows, 0) : null;
                    com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 0, part1Flow);
                    part1Value = part1Flow != null ? (String) part1Flow.getValue() : null;
                } else {
                    part1Value = null;
                }
                if ((dirty & 98) != 0) {
                    // Slot 2 feeds keyPart3 as local field 1: bit 2, mask 98 = 64|32|2.
                    MutableStateFlow part3Flow = inputFlows != null ? getFromArray(inputFlows, 2) : null;
                    com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 1, part3Flow);
                    part3Value = part3Flow != null ? (String) part3Flow.getValue() : null;
                } else {
                    part3Value = null;
                }
                if ((dirty & 104) != 0) {
                    // Slot 1 feeds keyPart2 as local field 3: bit 8, mask 104 = 64|32|8.
                    MutableStateFlow part2Flow = inputFlows != null ? getFromArray(inputFlows, 1) : null;
                    com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 3, part2Flow);
                    part2Value = part2Flow != null ? (String) part2Flow.getValue() : null;
                } else {
                    part2Value = null;
                }
                if ((dirty & 112) != 0) {
                    // Slot 3 feeds keyPart4 as local field 4: bit 16, mask 112 = 64|32|16.
                    MutableStateFlow part4Flow = inputFlows != null ? getFromArray(inputFlows, 3) : null;
                    com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 4, part4Flow);
                    part4Value = part4Flow != null ? (String) part4Flow.getValue() : null;
                } else {
                    part4Value = null;
                }
            } else {
                part1Value = null;
                part3Value = null;
                part2Value = null;
                part4Value = null;
            }
        } else {
            buttonText = null;
            part1Value = null;
            part3Value = null;
            part2Value = null;
            part4Value = null;
        }
        // Listeners are attached only when bit 64 is set, which invalidateAll() does. Later passes just update
        // text.
        if ((64 & dirty) != 0) {
            this.submitButton.setOnClickListener(this.submitClickListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.keyPart1, this.part1TextListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.keyPart2, this.part2TextListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.keyPart3, this.part3TextListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.keyPart4, this.part4TextListener);
        }
        // Each view is written only when its own mask matches. Example: flags of 8 from the
        // keyPart2 flow pass only 104 and rewrite just keyPart2.
        if ((100 & dirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, buttonText);
        }
        if ((dirty & 97) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyPart1, part1Value);
        }
        if ((dirty & 104) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyPart2, part2Value);
        }
        if ((98 & dirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyPart3, part3Value);
        }
        if ((dirty & 112) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyPart4, part4Value);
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
            // Bit 32 lies in every mask, so a new view model re-registers all five flows and
            // rewrites every view, but does not reattach listeners.
            this.mDirtyFlags |= 32L;
        }
        // Only schedules a pass; the new view model is read when executeBindings runs.
        requestRebind();
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            // The case numbers match the local field ids used with updateStateFlowRegistration in
            // executeBindings.
            case 0:
                // Only field id 0 counts as a change; any other id returns false and leaves the
                // flags untouched.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                return onChangePart3(fieldId);
            case 2:
                return onChangeIsLoading(fieldId);
            case 3:
                return onChangePart2(fieldId);
            case 4:
                return onChangePart4(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask checked by executeBindings(), so this value alone rebinds every view and
            // reattaches the listeners.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Handles local field 1, the flow in slot 2 that feeds keyPart3; bit 2 matches only mask 98
     * among the per-field masks.
     */
    public final boolean onChangePart3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2 is the isNewOtpKey flow registered in executeBindings(), so bit 4 refreshes the submit label,
     * not an input field.
     */
    public final boolean onChangeIsLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 3, the flow in slot 1 that feeds keyPart2; bit 8 matches mask 104.
     */
    public final boolean onChangePart2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 4, the flow in slot 3 that feeds keyPart4; bit 16 matches mask 112.
     */
    public final boolean onChangePart4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }
}
