package app.center;

import kotlin.coroutines.Continuation;

import com.telrenor.sslvpnsdk.utils.CertificateManager;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class CertificateFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CertLoader presenter;
    public final boolean forceRefresh;
    public final boolean strict;

    public CertificateFetcher(final CertLoader presenter, final boolean forceRefresh, final boolean strict, final Continuation continuationCallback) {
        super(2, continuationCallback);
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
        this.strict = strict;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuationCallback) {
        return new CertificateFetcher(this.presenter, this.forceRefresh, this.strict, continuationCallback);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Makes a fresh copy bound to the new continuation and runs it immediately with Unit.
        return ((CertificateFetcher)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        kotlin.ResultKt.throwOnFailure(o);
        // forceRefresh and strict pass through unchanged. The certificate becomes the lambda's
        // result.
        return ((CertificateManager)this.presenter.certContextLazy.getValue()).getCertificate(this.forceRefresh, this.strict);
    }
}
