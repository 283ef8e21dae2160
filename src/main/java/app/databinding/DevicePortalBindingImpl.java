/*
 * Connects a device portal login form to five state flows on MainViewModel and runs login or
 * logout from its submit button. executeBindings() registers each flow to its own slot. A flow
 * change reaches onFieldChange and sets one dirty bit, and the next pass updates only the views
 * whose mask includes that bit. The first full pass also attaches the listeners built in the
 * constructor. onClick() checks the portal status through PortalSession's DevicePortalAPI, then
 * calls dpLogout or dpLogin.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.CheckedChangeAdapter;
import app.callback.BindingCallback;
import app.main.PortalSession;

import com.telrenor.esp.generated.callback.OnClickListener;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.main.MainViewModel;
import com.telrenor.sslvpnsdk.api.DevicePortalAPI;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Binds the login form to MainViewModel's dp* flows. Dirty bits: 1 dpServerHost, 2 dpHasSavedId, 4
 * dpRememberOff, 8 dpUserId, 16 dpPassword, and 64 is set by invalidateAll(). Every mask in executeBindings() also carries
 * 32 and 64, e.g. 97 = 1|32|64.
 */
public final class DevicePortalBindingImpl extends DevicePortalBinding implements BindingCallback {

    /**
     * Slots 6 to 10 are found by id and not kept. Slots 0 to 5 are the root and the five form
     * views that the constructor passes to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.gl_login_left, 6);
        sparseIntArray.put(R.id.gl_login_right, 7);
        sparseIntArray.put(R.id.gl_login_top, 8);
        sparseIntArray.put(R.id.ll_login_parent, 9);
        sparseIntArray.put(R.id.ll_host_parent, 10);
    }

    /**
     * Created once here and attached only in a pass that has bit 64 set, that is, after
     * invalidateAll().
     */
    public final MainInputListener checkedListener;
    public final MainInputListener idTextListener;
    public final MainInputListener pwTextListener;
    public final MainInputListener hostTextListener;
    /**
     * Bits 1–16 mark the five dp flows and bit 64 marks a full refresh; see executeBindings().
     */
    public long dirtyFlags;
    /**
     * Assigned in the constructor before invalidateAll(), and set on submitButton during a full
     * refresh.
     */
    public final OnClickListener clickListener;

    public DevicePortalBindingImpl(View view) {
        // 11 slots: 0 to 5 from the constructor casts plus 6 to 10 from sViewsWithIds.
        this(view, mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private DevicePortalBindingImpl(View view, Object[] objArr) {
        super(null, view, (Button) objArr[5],
                (CheckBox) objArr[4],
                (EditText) objArr[2],
                (EditText) objArr[3],
                (EditText) objArr[1]);
        this.checkedListener = new MainInputListener(this, 0);
        this.idTextListener = new MainInputListener(this, 1);
        this.pwTextListener = new MainInputListener(this, 2);
        this.hostTextListener = new MainInputListener(this, 3);
        // Overwritten by invalidateAll() at the end of the constructor, so only bit 64 is pending afterwards.
        this.dirtyFlags = -1L;
        this.submitButton.setTag(null);
        this.saveIdCheckBox.setTag(null);
        this.idInput.setTag(null);
        this.passwordInput.setTag(null);
        this.hostInput.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Must be assigned before invalidateAll() schedules the first pass, because that pass
        // reads it to wire the button.
        this.clickListener = new OnClickListener(1, 1, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a flow change that arrives while
            // views are being updated sets new bits for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel mainViewModel = this.viewModel;
        CheckedChangeAdapter checkedChangeAdapter = null;
        String userId;
        String password;
        String serverHost;
        String buttonLabel;
        boolean hasSavedId;
        boolean rememberOff;
        // 127 covers bits 1 through 64; when it is zero, no flow is read and no view is written.
        if ((127 & j) != 0) {
            // 97 = 1|32|64: the host flow is read when it changed, when the view model changed or
            // when everything is refreshed.
            if ((j & 97) != 0) {
                MutableStateFlow serverHostFlow;
                if (mainViewModel != null) {
                    serverHostFlow = mainViewModel.dpServerHost;
                } else {
                    serverHostFlow = null;
                }
                // Slot 0 is dpServerHost. Slots 1 to 4 follow for dpHasSavedId, dpRememberOff,
                // dpUserId and dpPassword, matching the branches of onFieldChange.
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 0, serverHostFlow);
                if (serverHostFlow != null) {
                    serverHost = (String) serverHostFlow.getValue();
                } else {
                    serverHost = null;
                }
            } else {
                serverHost = null;
            }
            if ((j & 98) != 0) {
                MutableStateFlow hasSavedIdFlow;
                if (mainViewModel != null) {
                    hasSavedIdFlow = mainViewModel.dpHasSavedId;
                } else {
                    hasSavedIdFlow = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 1, hasSavedIdFlow);
                // safeUnbox maps a null view model or a null value to false, so the checkbox then
                // ends unchecked.
                hasSavedId = safeUnbox(hasSavedIdFlow != null ? (Boolean) hasSavedIdFlow.getValue() : null);
            } else {
                hasSavedId = false;
            }
            // 100 = 4|32|64, the mask shared by the button label and the enabled state of the
            // inputs.
            long j3 = j & 100;
            if (j3 != 0) {
                MutableStateFlow rememberOffFlow;
                if (mainViewModel != null) {
                    rememberOffFlow = mainViewModel.dpRememberOff;
                } else {
                    rememberOffFlow = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 2, rememberOffFlow);
                rememberOff = safeUnbox(rememberOffFlow != null ? (Boolean) rememberOffFlow.getValue() : null);
                if (j3 != 0) {
                    j |= rememberOff ? 256L : 128L;
                }
                // A true rememberOff (from dpRememberOff) selects the login label and enables the four
                // inputs below. Otherwise the label is logout and the inputs are disabled.
                buttonLabel = this.submitButton.getResources().getString(rememberOff ? R.string.login : R.string.logout);
            } else {
                // These placeholders apply only when bits 4, 32 and 64 are all clear, and then the
                // button and inputs are not touched.
                buttonLabel = null;
                rememberOff = false;
            }
            if ((j & 104) != 0) {
                MutableStateFlow userIdFlow;
                if (mainViewModel != null) {
                    userIdFlow = mainViewModel.dpUserId;
                } else {
                    userIdFlow = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 3, userIdFlow);
                if (userIdFlow != null) {
                    userId = (String) userIdFlow.getValue();
                } else {
                    userId = null;
                }
            } else {
                userId = null;
            }
            if ((j & 112) != 0) {
                MutableStateFlow passwordFlow;
                if (mainViewModel != null) {
                    passwordFlow = mainViewModel.dpPassword;
                } else {
                    passwordFlow = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 4, passwordFlow);
                if (passwordFlow != null) {
                    password = (String) passwordFlow.getValue();
                } else {
                    password = null;
                }
            } else {
                password = null;
            }
        } else {
            password = null;
            serverHost = null;
            buttonLabel = null;
            userId = null;
            hasSavedId = false;
            rememberOff = false;
        }
        // Same mask 100 as the rememberOff read, so the label and the four enabled states always
        // change together and never take the placeholders.
        if ((j & 100) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, buttonLabel);
            this.saveIdCheckBox.setEnabled(rememberOff);
            this.idInput.setEnabled(rememberOff);
            this.passwordInput.setEnabled(rememberOff);
            this.hostInput.setEnabled(rememberOff);
        }
        // Listeners are attached only on a full refresh. The constructor's invalidateAll() makes
        // the first pass one, and a later setViewModel (bit 32) does not reattach them.
        if ((64 & j) != 0) {
            this.submitButton.setOnClickListener(this.clickListener);
            CompoundButton compoundButton = this.saveIdCheckBox;
            MainInputListener mainInputListener = this.checkedListener;
            // CheckedChangeAdapter wraps checkedListener so it can serve as the checkbox's
            // OnCheckedChangeListener.
            if (mainInputListener != null) {
                checkedChangeAdapter = new CheckedChangeAdapter(mainInputListener);
            }
            compoundButton.setOnCheckedChangeListener(checkedChangeAdapter);
            // Pairing: idTextListener goes on idInput, pwTextListener on passwordInput,
            // hostTextListener on hostInput.
            com.telrenor.esp.DataBindings.setTextWatcher(this.idInput, this.idTextListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.passwordInput, this.pwTextListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.hostInput, this.hostTextListener);
        }
        // 98 = 2|32|64 is the same mask as the hasSavedId read, so the false placeholder is never
        // applied to the box.
        if ((98 & j) != 0) {
            CompoundButton compoundButton2 = this.saveIdCheckBox;
            if (compoundButton2.isChecked() != hasSavedId) {
                compoundButton2.setChecked(hasSavedId);
            }
        }
        // Text pairing: idInput shows dpUserId, passwordInput shows dpPassword, hostInput
        // shows dpServerHost.
        if ((j & 104) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text matches what the
            // field already holds, so text echoed back from typing does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idInput, userId);
        }
        if ((j & 112) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((j & 97) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostInput, serverHost);
        }
    }

    // Logs out when a portal session is active, otherwise logs in with the entered values.
    @Override
    public final void onClick(int sourceId) {
        // With no view model bound, a click does nothing.
        MainViewModel mainViewModel = this.viewModel;
        if (mainViewModel != null) {
            PortalSession portalSession = mainViewModel.portalSession;
            if (((DevicePortalAPI) portalSession.apiProvider.get()).dpGetStatus()) {
                PortalSession portalSession2 = mainViewModel.portalSession;
                if (((DevicePortalAPI) portalSession2.apiProvider.get()).dpGetStatus()) {
                    ((DevicePortalAPI) portalSession2.apiProvider.get()).dpLogout();
                }
            } else {
                // The login uses what dpServerHost, dpUserId and dpPassword hold at the moment of
                // the click, not text read from the EditText views.
                String hostUrl = (String) mainViewModel.dpServerHost.getValue();
                String id = (String) mainViewModel.dpUserId.getValue();
                String pw = (String) mainViewModel.dpPassword.getValue();
                // busyFlag is raised before dpLogin is called and is not reset anywhere in this
                // method.
                portalSession.busyFlag.set(true);
                ((DevicePortalAPI) portalSession.apiProvider.get()).dpLogin(hostUrl, id, pw);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot from updateStateFlowRegistration: 0 host, 1 hasSavedId, 2
        // rememberOff, 3 userId and 4 password, mapped to bits 1, 2, 4, 8 and 16. Only fieldId 0
        // marks a change, and slots outside 0 to 4 return false.
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeModelDpPassword(fieldId);
                    }
                    return onChangeModelDpUserId(fieldId);
                }
                return onChangeModelDpRememberOff(fieldId);
            }
            return onChangeModelDpHasSavedId(fieldId);
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 alone is enough because every mask in executeBindings() contains it. Overwriting
            // also drops pending bits, which the full pass covers anyway.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Slot 3 handler. Bit 8 lies only in mask 104, so the next pass re-reads dpUserId and rewrites
     * idInput alone.
     */
    public final boolean onChangeModelDpUserId(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 handler. Bit 16 lies only in mask 112, so only passwordInput is rewritten.
     */
    public final boolean onChangeModelDpPassword(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler. Among the view writes, bit 2 lies only in mask 98, so only the checkbox is
     * updated.
     */
    public final boolean onChangeModelDpHasSavedId(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler. Bit 4 reaches mask 100, which updates the button label and the enabled state
     * of the four inputs together.
     */
    public final boolean onChangeModelDpRememberOff(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 is in every read mask, so a new view model re-registers all five flows and rewrites
     * every view. Listeners are not reattached, because that needs bit 64.
     */
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        // Tells observers registered on this binding that the viewModel property changed.
        notifyPropertyChanged(com.telrenor.esp.BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected with false and leaves the flags untouched.
        if (com.telrenor.esp.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }
}
