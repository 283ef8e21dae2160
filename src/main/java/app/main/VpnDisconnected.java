/*
 * UI event reporting a disconnect with a numeric code and a message; equality needs both to match.
 */
package app.main;

import checks.ArgumentChecksKt;

public final class VpnDisconnected extends VpnUiEvent {
    public final int code;
    public final String msg;

    public VpnDisconnected(int code, String msg) {
        super();
        ArgumentChecksKt.checkNotNullParameter("msg", msg);
        this.code = code;
        this.msg = msg;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VpnDisconnected)) {
            return false;
        }
        VpnDisconnected vpnDisconnected = (VpnDisconnected) obj;
        return this.code == vpnDisconnected.code && ArgumentChecksKt.areEqual(this.msg, vpnDisconnected.msg);
    }

    @Override
    public final int hashCode() {
        // Computed as the code times 31 plus the message hash; code 2 with msg "ok" (hash 3548)
        // gives 62 + 3548 = 3610.
        return (this.code * 31) + this.msg.hashCode();
    }

    @Override
    public final String toString() {
        return "VpnDisconnected(code=" + this.code + ", msg=" + this.msg + ')';
    }
}
