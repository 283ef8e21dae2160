/*
 * Wires the VPN info screen's two buttons to the fragment stored through setVariable. The user
 * info button dismisses any earlier dialog and shows a dialog built from the login's user info;
 * the logout button asks the fragment to show its logout dialog. The constructor maps twelve view
 * slots, tags the root and creates two click listeners, then invalidates so the first
 * executeBindings attaches them. Later passes change no views.
 */
package app.databinding;

import android.app.AlertDialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.esp.generated.callback.OnClickListener;
import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.data.LoginData;
import com.telrenor.sslvpnsdk.data.UserInfo;

import app.callback.BindingCallback;
import textinput.DialogButtonClick;

/**
 * Binds only click listeners. There are no observed fields, so dirty bit 4, set by invalidateAll(), is the
 * only bit used.
 */
public final class VpnInfoBinding extends VpnInfoBaseBinding implements BindingCallback {
    /**
     * Maps slots 3 to 11 to guidelines, containers, text views and the RecyclerView; slots 1 and 2
     * are the buttons.
     */
    public static final SparseIntArray sViewsWithIds;
    public final OnClickListener userInfoClickListener;
    public final OnClickListener logoutClickListener;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.gl_lanrira_left_5, 3);
        ids.put(R.id.gl_lanrira_right_95, 4);
        ids.put(R.id.gl_lanrira_bottom, 5);
        ids.put(R.id.vpn_info_outer_parent, 6);
        ids.put(R.id.vpn_info_inner_parent, 7);
        ids.put(R.id.vpn_lease_ip, 8);
        ids.put(R.id.vpn_server_ip, 9);
        ids.put(R.id.vpn_valid_period, 10);
        ids.put(R.id.recyclerview, 11);
        sViewsWithIds = ids;
    }

    public VpnInfoBinding(View view) {
        // Twelve slots: 0 is the root ConstraintLayout, 1 the user info button, 2 the logout
        // button, and 3 to 11 the ids above.
        this(view, mapBindings(null, view, 12, null, sViewsWithIds));
    }

    private VpnInfoBinding(View view, Object[] bindings) {
        super(
            null, view,
            (Button) bindings[2],
            (Button) bindings[1],
            (RecyclerView) bindings[11],
            (LinearLayout) bindings[7],
            (LinearLayout) bindings[6],
            (TextView) bindings[8],
            (TextView) bindings[9],
            (TextView) bindings[10]
        );
        // Replaced by 4 when invalidateAll() runs at the end of the constructor.
        this.dirtyFlags = -1L;
        this.btnLogout.setTag(null);
        this.btnUserInfoChange.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // The ids 1 and 2 given to these listeners are the two cases onClick handles.
        userInfoClickListener = new OnClickListener(1, 1, this);
        logoutClickListener = new OnClickListener(2, 1, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized(this) {
            localDirtyFlags = this.dirtyFlags;
            // Copying and then zeroing the flags inside the lock keeps changes that arrive
            // mid-pass for the next pass.
            this.dirtyFlags = 0L;
        }

        // Listeners are attached only when invalidateAll() has set bit 4. Later passes find no bit set.
        if ((localDirtyFlags & 4) != 0) {
            btnLogout.setOnClickListener(logoutClickListener);
            btnUserInfoChange.setOnClickListener(userInfoClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits with the one bit executeBindings
            // tests.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int index) {
        // Any other index is ignored.
        switch (index) {
            case 1: {
                final app.lanrira.LanriRaFragment fragment = this.fragment;
                if (fragment != null) {
                    // Any previous dialog is dismissed first, and firstDialog is overwritten
                    // below, so only one of these dialogs stays open.
                    if (fragment.firstDialog != null)
                        fragment.firstDialog.dismiss();

                    LoginData loginData = fragment.getViewModel().loginData;
                    // Without login data or user info, no dialog is shown, but the earlier dialog
                    // has already been dismissed.
                    if (loginData != null) {
                        UserInfo userInfo = loginData.getUserInfo();
                        if (userInfo != null) {
                            app.lanrira.UserInfoDialog userInfoDialog = new app.lanrira.UserInfoDialog(fragment.requireContext(), userInfo,
                                    new app.lanrira.ClearBackNotiListener(fragment));
                            AlertDialog dialog = userInfoDialog.dialog;
                            // show() must run first because AlertDialog.getButton returns null
                            // until the dialog is shown. The positive button's default dismissing
                            // handler is replaced here.
                            dialog.show();
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogButtonClick(11, userInfoDialog));
                            // Kept so the next tap on this button dismisses it.
                            fragment.firstDialog = dialog;
                        }
                    }
                }
                break;
            }
            case 2: {
                final app.lanrira.LanriRaFragment fragment = this.fragment;
                if (fragment != null) {
                    // The fragment builds and shows the logout dialog itself.
                    fragment.showLogoutDialog();
                }
                break;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (com.telrenor.esp.BR.fragment == variableId) {
            this.fragment = (app.lanrira.LanriRaFragment) variable;
            synchronized (this) {
                // Storing the fragment needs no view update, because onClick reads the field at
                // tap time.
                dirtyFlags |= 1L;
            }
            // Tells property-change callbacks registered on this binding that the fragment
            // changed.
            notifyPropertyChanged(com.telrenor.esp.BR.fragment);
            requestRebind();
            return true;
        }
        // Any other variable id is rejected without changing the flags.
        return false;
    }
}
