package app.center;

import functions.Provider;

import lambdas.ProviderBase;

/**
 * Kind 0 builds a CertCenterListener, 1 a FidoCenterListener, and any other kind an
 * OtpCenterListener. All of them share the same presenter.
 */
public final class CenterPresenterFactory extends ProviderBase implements Provider {
    public final int kind;
    public final CertLoader presenter;

    public CenterPresenterFactory(final CertLoader presenter, final int kind) {
        super(0);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final CertLoader presenter = this.presenter;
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
