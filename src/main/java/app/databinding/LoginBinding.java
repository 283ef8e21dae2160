/*
 * Connects the login screen's views to MainViewModel. executeBindings pushes seven StateFlow
 * values into the edit texts, check boxes and center menu. The listeners installed on a full
 * rebind send clicks to onClick, and send edits and check changes to MainFormListener instances.
 * Flow changes reach onFieldChange, which ORs one bit per flow into dirtyFlags, and setVm and
 * setHandler also set bits and request a rebind. onClick routes each clickable view by its number
 * to the view model or to the LoginFragment handler, and does nothing when that target is null.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import app.adapters.CheckedChangeAdapter;
import app.callback.BindingCallback;
import checks.ArgumentChecksKt;
import app.svg.SvgDrawableDecoder;
import app.dialog.LoginFragment;
import app.main.PortalSession;
import app.main.ShowDialog;
import text.StringUtils;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.main.MainViewModel;

/**
 * Binds the login form to MainViewModel. Dirty bits: 0x1 to 0x40 follow the seven observed fields,
 * 0x80 is set by setHandler, and 0x200 means a full rebind. Every field mask in executeBindings also includes
 * 0x100.
 */
public final class LoginBinding extends MainFormBindingBase implements BindingCallback {

    /**
     * Maps layout view ids to slots 17 to 27 of the array returned by mapBindings; slots 0 to 16
     * are not listed here.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.bgView, 17);
        VIEW_ID_MAP.put(R.id.scrollView, 18);
        VIEW_ID_MAP.put(R.id.gl_login_left, 19);
        VIEW_ID_MAP.put(R.id.gl_login_right, 20);
        VIEW_ID_MAP.put(R.id.gl_login_top, 21);
        VIEW_ID_MAP.put(R.id.ll_login_parent, 22);
        VIEW_ID_MAP.put(R.id.ll_host_parent, 23);
        VIEW_ID_MAP.put(R.id.ll_login_input, 24);
        VIEW_ID_MAP.put(R.id.btn_tmp_pw, 25);
        VIEW_ID_MAP.put(R.id.ll_otp_parent, 26);
        VIEW_ID_MAP.put(R.id.temp_view, 27);
    }

    /**
     * Click listeners for the nine clickable views. In the constructor each gets its own first
     * number, 1 to 9, and that number pairs with a case of onClick.
     */
    public final com.telrenor.esp.generated.callback.OnClickListener certCenterClickListener;
    public final com.telrenor.esp.generated.callback.OnClickListener otpSendClickListener;
    public final com.telrenor.esp.generated.callback.OnClickListener otpCenterClickListener;
    public final com.telrenor.esp.generated.callback.OnClickListener loginClickListener;
    public final com.telrenor.esp.generated.callback.OnClickListener importCaClickListener;
    public final com.telrenor.esp.generated.callback.OnClickListener fidoCenterClickListener;
    public final com.telrenor.esp.generated.callback.OnClickListener centerSelectClickListener;
    public final com.telrenor.esp.generated.callback.OnClickListener overlayClickListener;
    public final com.telrenor.esp.generated.callback.OnClickListener getPolicyClickListener;

    /**
     * One MainFormListener for each input, numbered 0 to 5 and each created with this binding;
     * executeBindings hands them to the check boxes and edit texts on a full rebind.
     */
    public final MainFormListener useProxyListener = new MainFormListener(this, 0);
    public final MainFormListener saveIdListener = new MainFormListener(this, 1);
    public final MainFormListener idTextListener = new MainFormListener(this, 2);
    public final MainFormListener otpTextListener = new MainFormListener(this, 3);
    public final MainFormListener passwordTextListener = new MainFormListener(this, 4);
    public final MainFormListener hostTextListener = new MainFormListener(this, 5);

    /**
     * Every read and write of dirtyFlags in this class happens under this object's lock.
     */
    public long dirtyFlags = -1L;

    public LoginBinding(@NonNull View view) {
        // 28 is the slot count, from the root FrameLayout at 0 up to temp_view at 27.
        this(view, mapBindings(null, view, 28, null, VIEW_ID_MAP));
    }

    private LoginBinding(View view, Object[] views) {
        // Slots are passed in the order the base constructor takes them; a slot holding a view of
        // another type fails here with ClassCastException.
        super(null, view,
                (AppCompatImageView) views[17],
                (Button) views[3],
                (Button) views[1],
                (Button) views[10],
                (Button) views[7],
                (Button) views[25],
                (CheckBox) views[9],
                (CheckBox) views[8],
                (EditText) views[4],
                (EditText) views[6],
                (EditText) views[5],
                (EditText) views[2],
                (ImageView) views[11],
                (LinearLayout) views[13],
                (LinearLayout) views[24],
                (LinearLayout) views[26],
                (TextView) views[14],
                (TextView) views[16],
                (TextView) views[15],
                (View) views[12]);

        // These locals are only cast and are not kept; later code uses only the views passed to
        // the base.
        Guideline loginLeftGuide = (Guideline) views[19];
        Guideline loginRightGuide = (Guideline) views[20];
        Guideline loginTopGuide = (Guideline) views[21];
        LinearLayout hostParentLayout = (LinearLayout) views[23];
        LinearLayout loginParentLayout = (LinearLayout) views[22];
        ScrollView scrollView = (ScrollView) views[18];
        View tempView = (View) views[27];

        // Each bound view's tag is cleared once mapBindings has located it, and the binding itself
        // is stored on the root under R.id.dataBinding below.
        this.btnGetPolicy.setTag(null);
        this.btnImportCa.setTag(null);
        this.btnLogin.setTag(null);
        this.btnOtpSend.setTag(null);
        this.ckbUseProxy.setTag(null);
        this.ckbSaveId.setTag(null);
        this.editId.setTag(null);
        this.editOtp.setTag(null);
        this.editPw.setTag(null);
        this.editHost.setTag(null);
        this.ivCenterSelect.setTag(null);
        this.llCenterMenu.setTag(null);

        ((FrameLayout) views[0]).setTag(null);

        this.tvCertCenter.setTag(null);
        this.tvFidoCenter.setTag(null);
        this.tvOtpCenter.setTag(null);
        this.centerMenuOverlay.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // certCenterClickListener gets 7, which pairs with case 7 of onClick, where the center
        // activity is started with 2.
        this.certCenterClickListener = new com.telrenor.esp.generated.callback.OnClickListener(7, 1, this);
        this.otpSendClickListener = new com.telrenor.esp.generated.callback.OnClickListener(3, 1, this);
        this.otpCenterClickListener = new com.telrenor.esp.generated.callback.OnClickListener(8, 1, this);
        this.loginClickListener = new com.telrenor.esp.generated.callback.OnClickListener(4, 1, this);
        this.importCaClickListener = new com.telrenor.esp.generated.callback.OnClickListener(1, 1, this);
        this.fidoCenterClickListener = new com.telrenor.esp.generated.callback.OnClickListener(9, 1, this);
        this.centerSelectClickListener = new com.telrenor.esp.generated.callback.OnClickListener(5, 1, this);
        this.overlayClickListener = new com.telrenor.esp.generated.callback.OnClickListener(6, 1, this);
        this.getPolicyClickListener = new com.telrenor.esp.generated.callback.OnClickListener(2, 1, this);
        // Replaces the initial -1 with 0x200, so the first pass in executeBindings installs the listeners and
        // reads every field.
        invalidateAll();
    }

    /**
     * Each case reads handler or viewModel once into a local and acts only when it is non-null, so
     * a click before setHandler or setVm does nothing. Cases 1 and 5 to 9 use the LoginFragment,
     * and cases 2 to 4 use the view model.
     */
    @Override
    public void onClick(int sourceId) {
        switch (sourceId) {
            case 1:
                LoginFragment fragment = handler;
                if (fragment != null) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    fragment.certLauncher.launch(intent);
                }
                break;
            case 2:
                MainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.MutableStateFlow serverHost = viewModel.serverHost;
                    // Entering "version" as the host shows the inner version instead of fetching the policy
                    if (StringUtils.isEqual((String) serverHost.getValue(), "version")) {
                        // Puts the stored host back in place of the typed "version", using an
                        // empty string when the stored value is null.
                        String savedHost = viewModel.preferenceManager.prefs.getString("KEY_SERVER_HOST", "");
                        serverHost.setValue(savedHost != null ? savedHost : "");
                        String message = "Inner Versions is " + SvgDrawableDecoder.getVersionName(viewModel.getApplication(), false);
                        viewModel.loginWithSession(new ShowDialog(message, false));
                        // Returning here skips the policy request below.
                        return;
                    }
                    PortalSession session = viewModel.vpnRepository;
                    String host = (String) serverHost.getValue();
                    // getClass throws NullPointerException when vpnRepository is null, so a
                    // missing session fails here before the loading flag is touched.
                    session.getClass();
                    ArgumentChecksKt.checkNotNullParameter("hostUrl", host);
                    // The loading flag is raised before vpnGetPolicy is called, so it is already
                    // set when the request starts.
                    session.loading.set(true);
                    session.api().vpnGetPolicy(host);
                }
                break;
            case 3:
                MainViewModel otpModel = this.viewModel;
                if (otpModel != null) {
                    otpModel.requestOtp();
                }
                break;
            case 4:
                MainViewModel loginModel = this.viewModel;
                if (loginModel != null) {
                    loginModel.connect();
                }
                break;
            // Case 5, from the center select icon, opens the center menu, and case 6, from the
            // overlay, closes it.
            case 5:
                LoginFragment showFragment = this.handler;
                if (showFragment != null) {
                    showFragment.showCenterMenu(true);
                }
                break;
            case 6:
                LoginFragment hideFragment = this.handler;
                if (hideFragment != null) {
                    hideFragment.showCenterMenu(false);
                }
                break;
            // Cases 7, 8 and 9 pass 2, 1 and 3 to startCenterActivity for the cert, OTP and FIDO
            // center items.
            case 7:
                LoginFragment certCenterFragment = this.handler;
                if (certCenterFragment != null) {
                    certCenterFragment.startCenterActivity(2);
                }
                break;
            case 8:
                LoginFragment otpCenterFragment = this.handler;
                if (otpCenterFragment != null) {
                    otpCenterFragment.startCenterActivity(1);
                }
                break;
            case 9:
                LoginFragment fidoCenterFragment = this.handler;
                if (fidoCenterFragment != null) {
                    fidoCenterFragment.startCenterActivity(3);
                }
                break;
        }
    }

    /**
     * dirtyFlags is copied and cleared under the lock, so a change arriving during the pass sets
     * fresh bits for the next pass. Example: a password change sets 0x8. Both 0x8 & 895 and 0x8 &
     * 776 are non-zero, so only password is read and only editPw is set; userId's mask gives 0x8 &
     * 769 = 0.
     */
    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        // These defaults apply when vm or a flow value is null: visibility 0 (View.VISIBLE), null
        // strings and unchecked boxes.
        int centerMenuVisibility = 0;
        String userIdVal = null;
        String hostVal = null;
        String passwordVal = null;
        String otpVal = null;
        boolean saveIdChecked = false;
        boolean useProxyChecked = false;

        MainViewModel vm = this.viewModel;

        // 895 is 0x3FF without 0x80, so it covers every field bit plus 0x100 and 0x200. handler is
        // read only when a click arrives, so setHandler's 0x80 causes no reads here.
        if ((dirty & 895L) != 0) {
            kotlinx.coroutines.flow.MutableStateFlow field;

            if ((dirty & 769L) != 0) {
                // With no vm the slot is registered with null and userIdVal stays null. Slot
                // numbers 0 to 6 in these calls match the localFieldId cases of onFieldChange that
                // set each field's bit.
                field = vm != null ? vm.userId : null;
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 0, field);
                if (field != null) userIdVal = (String) field.getValue();
            }

            if ((dirty & 770L) != 0) {
                field = vm != null ? vm.serverHost : null;
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 1, field);
                if (field != null) hostVal = (String) field.getValue();
            }

            if ((dirty & 772L) != 0) {
                field = vm != null ? vm.centerMenuVisibility : null;
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 2, field);
                if (field != null) {
                    Integer val = (Integer) field.getValue();
                    // A null Integer keeps the default 0.
                    if (val != null) centerMenuVisibility = val;
                }
            }

            if ((dirty & 776L) != 0) {
                field = vm != null ? vm.password : null;
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 3, field);
                if (field != null) passwordVal = (String) field.getValue();
            }

            if ((dirty & 784L) != 0) {
                field = vm != null ? vm.otpCode : null;
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 4, field);
                if (field != null) otpVal = (String) field.getValue();
            }

            if ((dirty & 800L) != 0) {
                field = vm != null ? vm.proxyUse : null;
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 5, field);
                if (field != null) {
                    Boolean val = (Boolean) field.getValue();
                    // safeUnbox turns a null Boolean into false, so the box ends up unchecked.
                    useProxyChecked = safeUnbox(val);
                }
            }

            if ((dirty & 832L) != 0) {
                field = vm != null ? vm.hasSavedId : null;
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 6, field);
                if (field != null) {
                    Boolean val = (Boolean) field.getValue();
                    saveIdChecked = safeUnbox(val);
                }
            }
        }

        // Listeners are installed only on a full rebind (0x200). setVm's 0x100 re-reads the fields
        // but leaves the listeners in place.
        if ((dirty & 512L) != 0) {
            this.btnGetPolicy.setOnClickListener(this.getPolicyClickListener);
            this.btnImportCa.setOnClickListener(this.importCaClickListener);
            this.btnLogin.setOnClickListener(this.loginClickListener);
            this.btnOtpSend.setOnClickListener(this.otpSendClickListener);

            CompoundButton useProxyBox = this.ckbUseProxy;
            MainFormListener proxyListener = this.useProxyListener;
            if (proxyListener == null) {
                useProxyBox.setOnCheckedChangeListener(null);
            } else {
                // CheckedChangeAdapter wraps the MainFormListener so that it can act as the check
                // box's OnCheckedChangeListener.
                useProxyBox.setOnCheckedChangeListener(new CheckedChangeAdapter(proxyListener));
            }

            CompoundButton saveIdBox = this.ckbSaveId;
            MainFormListener savedIdListener = this.saveIdListener;
            saveIdBox.setOnCheckedChangeListener(savedIdListener == null ? null : new CheckedChangeAdapter(savedIdListener));

            // Each edit text gets its own numbered listener: id 2, otp 3, password 4, host 5.
            com.telrenor.esp.DataBindings.setTextWatcher(this.editId, this.idTextListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.editOtp, this.otpTextListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.editPw, this.passwordTextListener);
            com.telrenor.esp.DataBindings.setTextWatcher(this.editHost, this.hostTextListener);

            this.ivCenterSelect.setOnClickListener(this.centerSelectClickListener);
            this.tvCertCenter.setOnClickListener(this.certCenterClickListener);
            this.tvFidoCenter.setOnClickListener(this.fidoCenterClickListener);
            this.tvOtpCenter.setOnClickListener(this.otpCenterClickListener);
            this.centerMenuOverlay.setOnClickListener(this.overlayClickListener);
        }

        // setChecked is called only when the box's state differs from the model's value.
        if ((dirty & 800L) != 0) {
            CompoundButton useProxyBox = this.ckbUseProxy;
            if (useProxyBox.isChecked() != useProxyChecked) {
                useProxyBox.setChecked(useProxyChecked);
            }
        }

        if ((dirty & 832L) != 0) {
            CompoundButton saveIdBox = this.ckbSaveId;
            if (saveIdBox.isChecked() != saveIdChecked) {
                saveIdBox.setChecked(saveIdChecked);
            }
        }

        // Each EditText gets text only when its own field bit, 0x100 or 0x200 is set. editId
        // shows userId and editHost shows serverHost.
        if ((dirty & 769L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editId, userIdVal);
        }
        if ((dirty & 784L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editOtp, otpVal);
        }
        if ((dirty & 776L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPw, passwordVal);
        }
        if ((dirty & 770L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editHost, hostVal);
        }

        if ((dirty & 772L) != 0) {
            // The value read from centerMenuVisibility goes straight to setVisibility, so it must be
            // View.VISIBLE, INVISIBLE or GONE.
            this.llCenterMenu.setVisibility(centerMenuVisibility);
            this.centerMenuOverlay.setVisibility(centerMenuVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including 0x80 from setHandler.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment drops any earlier bits; 0x200 alone is enough because every mask in
            // executeBindings includes it.
            dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Each slot sets its bit only when fieldId is 0, the whole-value change; any other id
        // returns false and leaves dirtyFlags unchanged. Slot 0 is handled inline and sets 0x1,
        // the bit in userId's mask 769.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) return false;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                // executeBindings registers slot 1 together with serverHost, and the bit set here, 0x2, is part
                // of serverHost's mask 770.
                return onServerHostChanged(fieldId);
            case 2:
                return onVisibilityChanged(fieldId);
            case 3:
                return onPasswordChanged(fieldId);
            case 4:
                return onOtpCodeChanged(fieldId);
            case 5:
                return onProxyUseChanged(fieldId);
            case 6:
                return onHasSavedIdChanged(fieldId);
        }
        return false;
    }

    /**
     * 0x4 is in mask 772, so the next pass re-reads centerMenuVisibility and applies it to
     * llCenterMenu and the overlay.
     */
    public final boolean onVisibilityChanged(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    public final boolean onServerHostChanged(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * 0x10 is in mask 784, so otpCode is re-read and editOtp set.
     */
    public final boolean onOtpCodeChanged(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * 0x20 is in mask 800, so proxyUse is re-read and ckbUseProxy updated if it differs.
     */
    public final boolean onProxyUseChanged(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * 0x8 is in mask 776, so password is re-read and editPw set.
     */
    public final boolean onPasswordChanged(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * 0x40 is in mask 832, so hasSavedId is re-read and ckbSaveId updated if it differs.
     */
    public final boolean onHasSavedIdChanged(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    public void setHandler(@Nullable LoginFragment fragment) {
        // handler is assigned before the bit is set and the rebind requested, so any click after
        // this call sees the new fragment.
        this.handler = fragment;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setVm(@Nullable MainViewModel vm) {
        // Sets 0x100, which every field mask includes. The next pass re-registers all seven slots
        // with the new vm's flows, and a null vm resets every view to the defaults.
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.telrenor.esp.BR.vm);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the fragment and vm variables. A value of the wrong type for
        // either fails with ClassCastException.
        if (com.telrenor.esp.BR.fragment == variableId) {
            setHandler((LoginFragment) variable);
        } else if (com.telrenor.esp.BR.vm == variableId) {
            setVm((MainViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
