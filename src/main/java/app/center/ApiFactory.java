/*
 * Builds, on each invoke, one SDK centre API object that reports to the matching listener held by
 * a CertLoader. The listener is read from the presenter's holder first and then passed to the
 * API's constructor, together with the captured context and language.
 */
package app.center;

import android.content.Context;

import com.telrenor.sslvpnsdk.api.CertCenterAPI;
import com.telrenor.sslvpnsdk.api.FIDOCenterAPI;
import com.telrenor.sslvpnsdk.api.OTPCenterAPI;
import com.telrenor.sslvpnsdk.interfaces.ICertCenter;
import com.telrenor.sslvpnsdk.interfaces.IFIDOCenter;
import com.telrenor.sslvpnsdk.interfaces.IOTPCenter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 builds a CertCenterAPI, 1 a FIDOCenterAPI, and any other kind an OTPCenterAPI. Each gets
 * the same context and language.
 */
public final class ApiFactory extends Lambda implements Function0 {
    public final String language;
    public final Context context;
    public final int kind;
    public final CertLoader presenter;

    public ApiFactory(final CertLoader presenter, final Context context, final String language, final int kind) {
        // The argument 0 gives the lambda an arity of zero, which matches Function0.
        super(0);
        this.kind = kind;
        this.presenter = presenter;
        this.context = context;
        this.language = language;
    }

    /**
     * Each call builds a new API object. The cast on the holder's value throws ClassCastException
     * if that value does not implement the interface that the chosen API expects.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                return new OTPCenterAPI((IOTPCenter) presenter.otpCenterListener.getValue(), context, language);
            }
            case 1: {
                return new FIDOCenterAPI((IFIDOCenter) presenter.fidoCenterListener.getValue(), context, language);
            }
            case 0: {
                return new CertCenterAPI((ICertCenter) presenter.certCenterListener.getValue(), context, language);
            }
        }
    }
}
