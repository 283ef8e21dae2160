/*
 * Holds the suspended state of a CertLoader.loadCerts call. When resumed, it records the result,
 * sets the sign bit of label, and calls loadCerts again with both flags false, passing itself as
 * the continuation.
 */
package app.center;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public CertLoader L$0;
    public Object result;
    public int label;
    public final CertLoader this$0;

    public LoginContinuation(final CertLoader this$0, final Continuation continuationCallback) {
        super(continuationCallback);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the top bit, so the lower bits of label stay
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCerts(false, false, this);
    }
}
