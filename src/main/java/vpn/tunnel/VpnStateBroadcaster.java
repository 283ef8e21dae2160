package vpn.tunnel;

import android.content.Intent;

import com.telrenor.lanrira.core.LANRIRAService;

import checks.ArgumentChecksKt;

public final class VpnStateBroadcaster {
    public final LANRIRAService service;

    public VpnStateBroadcaster(LANRIRAService service) {
        this.service = service;
    }

    /**
     * Sends the state and msg extras to this app's own receivers; no other app gets them.
     */
    public final void broadcastState(String state, String msg) {
        ArgumentChecksKt.checkNotNullParameter("state", state);
        ArgumentChecksKt.checkNotNullParameter("msg", msg);
        Intent intent = new Intent("com.telrenor.sslvpnsdk.VPN_STATE");
        intent.putExtra("state", state);
        intent.putExtra("msg", msg);
        intent.setPackage(this.service.getPackageName());
        this.service.sendBroadcast(intent);
    }
}
