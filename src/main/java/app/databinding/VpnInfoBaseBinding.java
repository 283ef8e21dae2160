/*
 * Abstract base holding the VPN info screen's views: two buttons, a RecyclerView, two LinearLayout
 * containers, and text views for lease IP, server IP and validity period. It also holds the
 * fragment that the subclass's click handlers act on. The 0 passed to ViewDataBinding means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VpnInfoBaseBinding extends androidx.databinding.ViewDataBinding {
    public final Button btnLogout;
    public final Button btnUserInfoChange;
    public final RecyclerView recyclerView;
    public final LinearLayout infoInnerParent;
    public final LinearLayout infoOuterParent;
    public final TextView vpnLeaseIp;
    public final TextView serverIpView;
    public final TextView vpnValidPeriod;

    /**
     * Null until setVariable stores it; while it is null, button taps are ignored.
     */
    public app.lanrira.LanriRaFragment fragment;

    public VpnInfoBaseBinding(Object obj, View view, Button logoutButton, Button userInfoButton,
                              RecyclerView recyclerView, LinearLayout infoInnerParent, LinearLayout infoOuterParent,
                              TextView leaseIpView, TextView serverIpView, TextView validPeriodView) {
        super(obj, view, 0);
        this.btnLogout = logoutButton;
        this.btnUserInfoChange = userInfoButton;
        this.recyclerView = recyclerView;
        this.infoInnerParent = infoInnerParent;
        this.infoOuterParent = infoOuterParent;
        this.vpnLeaseIp = leaseIpView;
        this.serverIpView = serverIpView;
        this.vpnValidPeriod = validPeriodView;
    }
}
