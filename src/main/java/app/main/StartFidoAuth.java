/*
 * VPN event carrying a QR image as a string. Events compare through ArgumentChecksKt.areEqual and
 * hash by that string alone.
 */
package app.main;

import checks.ArgumentChecksKt;

public final class StartFidoAuth extends VpnEvent {
    public final String qrImage;

    /**
     * A null string is refused before it is stored.
     */
    public StartFidoAuth(String qrImage) {
        super();
        ArgumentChecksKt.checkNotNullParameter("qrImage", qrImage);
        this.qrImage = qrImage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartFidoAuth)) {
            return false;
        }
        StartFidoAuth startFidoAuth = (StartFidoAuth) obj;
        return ArgumentChecksKt.areEqual(this.qrImage, startFidoAuth.qrImage);
    }

    @Override
    public final int hashCode() {
        return this.qrImage.hashCode();
    }

    @Override
    public final String toString() {
        // The whole string is embedded in the text, so long image data produces long log lines.
        return "StartFidoAuth(qrImage=" + this.qrImage + ')';
    }
}
