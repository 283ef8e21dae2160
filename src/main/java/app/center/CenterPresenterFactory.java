/*
 * Builds a new SDK listener bound to the given CertLoader on each invoke. Kind 0 gives a
 * certificate listener, kind 1 a FIDO listener, and any other kind an OTP listener.
 */
package app.center;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CenterPresenterFactory extends Lambda implements Function0 {
    public final int kind;
    public final CertLoader presenter;

    public CenterPresenterFactory(final CertLoader presenter, final int kind) {
        super(0);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        // Unknown kinds fall to the default branch, so kind 2 and kind -1 both give an
        // OtpCenterListener.
        switch (kind) {
            default: {
                return new OtpCenterListener(presenter);
            }
            case 1: {
                return new FidoCenterListener(presenter);
            }
            case 0: {
                return new CertCenterListener(presenter);
            }
        }
    }
}
