/*
 * Carries the QR image string from CenterEventHandler.register to the CertKeyCollector it
 * launches. qrImage must be non-null, and it alone decides equals, hashCode and the
 * Register(qrImage=...) text.
 */
package app.center;

import checks.ArgumentChecksKt;

import text.ToStrings;

public final class QrRegister {
    public final String qrImage;

    public QrRegister(String qrImage) {
        ArgumentChecksKt.checkNotNullParameter("qrImage", qrImage);
        this.qrImage = qrImage;
    }

    @Override
    public final String toString() {
        return ToStrings.concat(new StringBuilder("Register(qrImage="), this.qrImage, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QrRegister)) {
            return false;
        }
        return ArgumentChecksKt.areEqual(this.qrImage, ((QrRegister) obj).qrImage);
    }

    @Override
    public final int hashCode() {
        return this.qrImage.hashCode();
    }
}
