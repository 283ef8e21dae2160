package app.main;

import r4.p0_2;

/**
 * Event carrying a QR image string. Equality and hash depend only on that string.
 */
public final class StartFidoAuth extends VpnEvent {
    public final String qrImage;

    /**
     * A null string is refused before it is stored.
     */
    public StartFidoAuth(String qrImage) {
        super();
        p0_2.g("qrImage", qrImage);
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
        return p0_2.b(this.qrImage, startFidoAuth.qrImage);
    }

    @Override
    public final int hashCode() {
        return this.qrImage.hashCode();
    }

    @Override
    public final String toString() {
        return "StartFidoAuth(qrImage=" + this.qrImage + ')';
    }
}
