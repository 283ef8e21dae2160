package androidx.lifecycle;

import android.content.Context;

import com.telrenor.sslvpnsdk.utils.CertificateManager;

import kotlin.jvm.functions.Function0;

/**
 * The initializers that the screens hand to lazy(); kind picks what is made for owner.
 */
public final class v0_2 implements Function0 {
    public final int kind;
    public final Object owner;

    public v0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                // The certificate centre's scan of the device's certificate folders.
                return new CertificateManager((Context) this.owner);
            default:
                throw new IllegalArgumentException("No initializer of kind " + this.kind);
        }
    }
}
