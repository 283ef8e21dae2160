/*
 * Binds a login form so the id and password fields show the view model's titleText and
 * subtitleText flows, TextChangeListener writes the user's edits back into those same flows, and
 * the submit button starts a login. setVariable, onFieldChange and invalidateAll only set dirty
 * bits and request a rebind. executeBindings later takes and clears those bits under the lock,
 * re-registers the flows it reads and updates only the views whose masks match. onClick reads both
 * flow values and picks the login API from the module's centerType.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenor.esp.generated.callback.OnClickListener;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.sslvpnsdk.api.FIDOCenterAPI;
import com.telrenor.sslvpnsdk.api.OTPCenterAPI;

import app.callback.BindingCallback;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.center.CertLoader;

/**
 * Login form binding: idEditText and passwordEditText are filled from the view model's titleText
 * and subtitleText flows. Dirty bits: 1 is titleText, 2 is subtitleText, 4 appears in both masks,
 * and 8 is set by invalidateAll().
 */
public final class CenterLoginBinding extends LoginBaseBinding implements BindingCallback {
    /**
     * Maps the two guideline ids to binding slots 4 and 5 so mapBindings finds them; neither is
     * kept as a field.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextChangeListener idTextWatcher;
    public final TextChangeListener passwordTextWatcher;
    public final OnClickListener loginClickListener;
    /**
     * Guarded by synchronized(this) everywhere it is read or written, because flow changes and
     * rebinds can arrive on different threads.
     */
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.gl_center_left, 4);
        ids.put(R.id.gl_center_right, 5);
        sViewsWithIds = ids;
    }

    public CenterLoginBinding(View view) {
        // Six slots: 0 is the root ConstraintLayout, 1 and 2 are the edit texts, 3 is the button,
        // and 4 and 5 are the guidelines.
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private CenterLoginBinding(View view, Object[] bindings) {
        super(
            null, view,
            (Button) bindings[3],
            (EditText) bindings[1],
            (EditText) bindings[2]
        );
        // Every bit is set until invalidateAll() at the end of the constructor replaces the flags
        // with 8.
        this.dirtyFlags = -1L;
        // The tags the layout placed on bound views are cleared once those views are mapped.
        this.submitButton.setTag(null);
        this.idEditText.setTag(null);
        this.passwordEditText.setTag(null);

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be retrieved from
        // the view later.
        view.setTag(R.id.dataBinding, this);

        // Index 0 writes the id field into titleText; any other index writes the password field
        // into subtitleText.
        this.idTextWatcher = new TextChangeListener(this, 0);
        this.passwordTextWatcher = new TextChangeListener(this, 1);
        loginClickListener = new OnClickListener(1, 1, this);

        // Sets bit 8, which lies in every mask, so the first pass attaches the listeners and fills
        // both fields.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        String titleValue;
        String subtitleValue;

        synchronized(this) {
            // Copying the flags and then zeroing them inside the lock means any change that
            // arrives during this pass sets fresh bits for the next pass instead of being lost.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        CenterViewModel viewModel = this.viewModel;
        // 15 = 8|4|2|1, so any pending bit gets past this check.
        if ((localDirtyFlags & 15L) != 0) {
            // Example: after only the title flow emits, the flags are 1, so 1 & 13 re-reads the
            // title while 1 & 14 = 0 leaves the password field alone; after setVariable the flags
            // are 4, which matches both masks.
            if ((localDirtyFlags & 13) != 0) {
                MutableStateFlow titleFlow = (viewModel != null) ? viewModel.titleText : null;
                // Registered as local field 0, so emissions reach case 0 of onFieldChange, which
                // sets bit 1.
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 0, titleFlow);
                // A null view model or flow yields null text rather than an exception.
                titleValue = (titleFlow != null) ? (String) titleFlow.getValue() : null;
            } else {
                titleValue = null;
            }

            if ((localDirtyFlags & 14) != 0) {
                MutableStateFlow subtitleFlow = (viewModel != null) ? viewModel.subtitleText : null;
                // Registered as local field 1, whose changes onChangeViewModelSubtitleText turns
                // into bit 2.
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 1, subtitleFlow);
                subtitleValue = (subtitleFlow != null) ? (String) subtitleFlow.getValue() : null;
            } else {
                subtitleValue = null;
            }
        } else {
            titleValue = null;
            subtitleValue = null;
        }

        // Listeners are attached only when bit 8 is set, which invalidateAll() does.
        if ((localDirtyFlags & 8) != 0) {
            this.submitButton.setOnClickListener(this.loginClickListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.idEditText, this.idTextWatcher);
            com.telrenor.esp.DataBindings.setTextWatcher(this.passwordEditText, this.passwordTextWatcher);
        }
        if ((localDirtyFlags & 13) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idEditText, titleValue);
        }
        if ((localDirtyFlags & 14) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, subtitleValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the moment right after construction.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The view model is the only variable; bit 4 marks it changed.
        if (com.telrenor.esp.BR.viewModel != variableId) {
            return false;
        }
        this.viewModel = (CenterViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // Only schedules a pass; the new view model is read when executeBindings runs.
        requestRebind();
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                // Only field id 0 marks the title as changed; any other id leaves the flags
                // untouched and returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                return onChangeViewModelSubtitleText(fieldId);
            }
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so bits pending from earlier changes are dropped, which is
            // harmless because 8 already matches every mask.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int index) {
        // With no view model set, a click does nothing.
        CenterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            CertLoader loginModule = viewModel.getLoginModule();
            String userId = (String) viewModel.titleText.getValue();
            String password = (String) viewModel.subtitleText.getValue();
            // The login state is reported as started before dispatch, even when centerType matches
            // none of the handled values.
            loginModule.callback.notifyLoginState(true);
            // 1 goes to the OTP API, 2 to the certificate API and 3 to the FIDO API; any other
            // value sends no login request.
            int centerType = loginModule.centerType;
            if (centerType != 1) {
                if (centerType != 2) {
                    if (centerType == 3) {
                        ((FIDOCenterAPI) loginModule.fidoApi.getValue()).fidoCenterLogin(userId, password);
                    }
                } else {
                    loginModule.getCertApi().certCenterLogin(userId, password);
                }
            } else {
                ((OTPCenterAPI) loginModule.otpApi.getValue()).otpCenterLogin(userId, password);
            }
        }
    }

    /**
     * Handles local field 1, the subtitleText flow; bit 2 lies only in mask 14, so just the
     * password field is refreshed.
     */
    public final boolean onChangeViewModelSubtitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
}
