package app.center;

import app.coroutine.ContinuationCallback;

import com.telrenor.sslvpnsdk.utils.CertificateManager;

import frames.SuspendLambda;

import functions.Operation;

import unit.KotlinUnit;

import util.CoroutineScopeHolder;

public final class CertificateFetcher extends SuspendLambda implements Operation {
    public final CertLoader presenter;
    public final boolean forceRefresh;
    public final boolean strict;

    public CertificateFetcher(final CertLoader presenter, final boolean forceRefresh, final boolean strict, final ContinuationCallback continuationCallback) {
        super(continuationCallback);
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
        this.strict = strict;
    }

    @Override
    public final ContinuationCallback create(final Object o, final ContinuationCallback continuationCallback) {
        return new CertificateFetcher(this.presenter, this.forceRefresh, this.strict, continuationCallback);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Makes a fresh copy bound to the new continuation and runs it immediately with Unit.
        return ((CertificateFetcher)this.create((CoroutineScopeHolder)o, (ContinuationCallback)o2)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        com.bumptech.glide.d_2.W(o);
        // forceRefresh and strict pass through unchanged. The certificate becomes the lambda's
        // result.
        return ((CertificateManager)this.presenter.certContextLazy.getValue()).getCertificate(this.forceRefresh, this.strict);
    }
}
