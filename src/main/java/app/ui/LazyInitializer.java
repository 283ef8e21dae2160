package app.ui;

import android.content.Context;

import com.telrenor.esp.ui.center.cert.CertSelectFragment;
import com.telrenor.esp.ui.center.cert.CertStatusFragment;
import com.telrenor.esp.ui.main.MainFragment;
import com.telrenor.sslvpnsdk.utils.CertificateManager;

import kotlin.jvm.functions.Function0;

import app.cert.ui.CertAdapter;
import app.cert.ui.CertFragmentRef;

import mainscreen.StatusBinder;

/**
 * The initializers that the screens hand to lazy(); kind picks what is made for owner.
 */
public final class LazyInitializer implements Function0 {
    public final int kind;
    public final Object owner;

    public LazyInitializer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                // The certificate centre's scan of the device's certificate folders.
                return new CertificateManager((Context) this.owner);
            case 3: {
                // The certificate picker's list, filled when the scan's list arrives; a row asks for its password.
                CertSelectFragment fragment = (CertSelectFragment) this.owner;
                CertAdapter adapter = new CertAdapter(fragment.requireContext(), null, true);
                adapter.callback = new CertFragmentRef(fragment, 0);
                return adapter;
            }
            case 4: {
                // The certificate centre's list, the one the centre's login returned.
                CertStatusFragment fragment = (CertStatusFragment) this.owner;
                CertAdapter adapter = new CertAdapter(fragment.requireContext(), fragment.getViewModel().certList, false);
                adapter.callback = new CertFragmentRef(fragment, 1);
                return adapter;
            }
            case 6:
                // The main screen's pages.
                return new StatusBinder((MainFragment) this.owner);
            default:
                throw new IllegalArgumentException("No initializer of kind " + this.kind);
        }
    }
}
