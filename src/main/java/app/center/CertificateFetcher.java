/*
 * Coroutine body that fetches a certificate from the CertLoader's CertificateManager and passes on
 * the refresh and validity flags. create copies the captured presenter and flags into a new
 * instance bound to the given continuation. invoke runs that new instance's body with Unit. Each
 * launch therefore starts from the same captured values.
 */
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
    public final boolean checkValid;

    public CertificateFetcher(final CertLoader presenter, final boolean forceRefresh, final boolean checkValid, final Continuation continuation) {
        // The arity of 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
        this.checkValid = checkValid;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // The value argument is ignored; only the captured fields carry over to the new instance.
        return new CertificateFetcher(this.presenter, this.forceRefresh, this.checkValid, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // The cast throws ClassCastException if the first argument is not a CoroutineScope.
        return ((CertificateFetcher)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // If the coroutine resumed with a failure, it is rethrown here before any fetch runs.
        kotlin.ResultKt.throwOnFailure(result);
        // forceRefresh and checkValid pass through unchanged. The certificate becomes the lambda's
        // result.
        return ((CertificateManager)this.presenter.certificateManager.getValue()).getCertificate(this.forceRefresh, this.checkValid);
    }
}
