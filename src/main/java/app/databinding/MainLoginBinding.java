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
 * dpRememberOff, 8 dpUserId, 16 dpPassword, and 64 is set by Z(). Every mask in U() also carries
 * 32 and 64, e.g. 97 = 1|32|64.
 */
public final class MainLoginBinding extends MainFragmentBinding2 implements BindingCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6–10 are found by id. They follow the six views read as slots 0–5 in the
        // constructor, so the 11 passed below must stay in step with the highest slot.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.gl_login_left, 6);
        sparseIntArray.put(R.id.gl_login_right, 7);
        sparseIntArray.put(R.id.gl_login_top, 8);
        sparseIntArray.put(R.id.ll_login_parent, 9);
        sparseIntArray.put(R.id.ll_host_parent, 10);
    }

    public final MainInputListener checkedListener;
    public final MainInputListener hostTextListener;
    public final MainInputListener idTextListener;
    public final MainInputListener pwTextListener;
    /**
     * Bits 1–16 mark the five dp flows and bit 64 marks a full refresh; see U().
     */
    public long dirtyFlags;
    public final OnClickListener clickListener;

    public MainLoginBinding(View view) {
        this(view, mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private MainLoginBinding(View view, Object[] objArr) {
        super(null, view, (Button) objArr[5],
                (CheckBox) objArr[4],
                (EditText) objArr[2],
                (EditText) objArr[3],
                (EditText) objArr[1]);
        this.checkedListener = new MainInputListener(this, 0);
        this.hostTextListener = new MainInputListener(this, 1);
        this.idTextListener = new MainInputListener(this, 2);
        this.pwTextListener = new MainInputListener(this, 3);
        // Overwritten by Z() at the end of the constructor, so only bit 64 is pending afterwards.
        this.dirtyFlags = -1L;
        this.submitButton.setTag(null);
        this.rememberCheckBox.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // the view.
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new OnClickListener(1, 1, this);
        // Called last, after every field including the listeners is assigned.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for the next pass.
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel mainViewModel = this.viewModel;
        CheckedChangeAdapter checkedChangeAdapter = null;
        String str;
        String str2;
        String str4;
        String str5;
        boolean z2;
        boolean z4;
        if ((127 & j) != 0) {
            if ((j & 97) != 0) {
                MutableStateFlow l_2Var;
                // Without a view model every flow here is null, so the text values come out null.
                if (mainViewModel != null) {
                    l_2Var = mainViewModel.dpServerHost;
                } else {
                    l_2Var = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 0, l_2Var);
                if (l_2Var != null) {
                    str4 = (String) l_2Var.getValue();
                } else {
                    str4 = null;
                }
            } else {
                str4 = null;
            }
            if ((j & 98) != 0) {
                MutableStateFlow l_2Var2;
                if (mainViewModel != null) {
                    l_2Var2 = mainViewModel.dpHasSavedId;
                } else {
                    l_2Var2 = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 1, l_2Var2);
                z2 = safeUnbox(l_2Var2 != null ? (Boolean) l_2Var2.getValue() : null);
            } else {
                z2 = false;
            }
            long j3 = j & 100;
            if (j3 != 0) {
                MutableStateFlow l_2Var3;
                if (mainViewModel != null) {
                    l_2Var3 = mainViewModel.dpRememberOff;
                } else {
                    l_2Var3 = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 2, l_2Var3);
                z4 = safeUnbox(l_2Var3 != null ? (Boolean) l_2Var3.getValue() : null);
                if (j3 != 0) {
                    j |= z4 ? 256L : 128L;
                }
                // A true z4 (from dpRememberOff) selects the login label and enables the four
                // inputs below. Otherwise the label is logout and the inputs are disabled.
                str5 = this.submitButton.getResources().getString(z4 ? R.string.login : R.string.logout);
            } else {
                str5 = null;
                z4 = false;
            }
            if ((j & 104) != 0) {
                MutableStateFlow l_2Var4;
                if (mainViewModel != null) {
                    l_2Var4 = mainViewModel.dpUserId;
                } else {
                    l_2Var4 = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 3, l_2Var4);
                if (l_2Var4 != null) {
                    str = (String) l_2Var4.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j & 112) != 0) {
                MutableStateFlow l_2Var5;
                if (mainViewModel != null) {
                    l_2Var5 = mainViewModel.dpPassword;
                } else {
                    l_2Var5 = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 4, l_2Var5);
                if (l_2Var5 != null) {
                    str2 = (String) l_2Var5.getValue();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
        } else {
            str2 = null;
            str4 = null;
            str5 = null;
            str = null;
            z2 = false;
            z4 = false;
        }
        // The button label and the enabled state of all four inputs change together under bit 4.
        if ((j & 100) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, str5);
            this.rememberCheckBox.setEnabled(z4);
            this.emailInput.setEnabled(z4);
            this.passwordInput.setEnabled(z4);
            this.confirmInput.setEnabled(z4);
        }
        // Listeners are attached only when bit 64 is set, not on every value change.
        if ((64 & j) != 0) {
            this.submitButton.setOnClickListener(this.clickListener);
            CompoundButton compoundButton = this.rememberCheckBox;
            MainInputListener mainInputListener = this.checkedListener;
            if (mainInputListener != null) {
                checkedChangeAdapter = new CheckedChangeAdapter(mainInputListener);
            }
            compoundButton.setOnCheckedChangeListener(checkedChangeAdapter);
            // Pairing: hostTextListener goes on emailInput, idTextListener on passwordInput,
            // pwTextListener on confirmInput.
            com.telrenor.esp.DataBindings.setTextWatcher(this.emailInput, this.hostTextListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.passwordInput, this.idTextListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.confirmInput, this.pwTextListener);
        }
        // Writes only when the state differs, so a pass with an unchanged value leaves the box as
        // it is.
        if ((98 & j) != 0) {
            CompoundButton compoundButton2 = this.rememberCheckBox;
            if (compoundButton2.isChecked() != z2) {
                compoundButton2.setChecked(z2);
            }
        }
        // Text pairing: emailInput shows dpUserId, passwordInput shows dpPassword, confirmInput
        // shows dpServerHost.
        if ((j & 104) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, str);
        }
        if ((j & 112) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, str2);
        }
        if ((j & 97) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, str4);
        }
    }

    // Logs out when a portal session is active, otherwise logs in with the entered values.
    @Override
    public final void onClick(int i) {
        // Without a view model the click does nothing.
        MainViewModel mainViewModel = this.viewModel;
        if (mainViewModel != null) {
            PortalSession portalSession = mainViewModel.portalSession;
            // A true dpGetStatus() is checked again right before dpLogout is called.
            if (((DevicePortalAPI) portalSession.apiProvider.get()).dpGetStatus()) {
                PortalSession portalSession2 = mainViewModel.portalSession;
                if (((DevicePortalAPI) portalSession2.apiProvider.get()).dpGetStatus()) {
                    ((DevicePortalAPI) portalSession2.apiProvider.get()).dpLogout();
                }
            } else {
                // The login values are read from the flows at click time, not from the edit texts.
                String hostUrl = (String) mainViewModel.dpServerHost.getValue();
                String id = (String) mainViewModel.dpUserId.getValue();
                String pw = (String) mainViewModel.dpPassword.getValue();
                // busyFlag is raised before dpLogin starts. Nothing in this class lowers it.
                portalSession.busyFlag.set(true);
                ((DevicePortalAPI) portalSession.apiProvider.get()).dpLogin(hostUrl, id, pw);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean changed = false;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return false;
                        }
                        return onChangeModelDpPassword(i2);
                    }
                    return onChangeModelDpUserId(i2);
                }
                return onChangeModelDpRememberOff(i2);
            }
            return onChangeModelDpHasSavedId(i2);
        }
        // Field 0 (dpServerHost) is handled inline and sets bit 1.
        if (i2 == 0) {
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
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Bit 8 is dpUserId. The other handlers follow the same pattern with bits 16, 2 and 4.
     */
    public final boolean onChangeModelDpUserId(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelDpPassword(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelDpHasSavedId(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelDpRememberOff(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(com.telrenor.esp.BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (com.telrenor.esp.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }
}
