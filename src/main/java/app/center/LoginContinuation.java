package app.center;

import app.coroutine.ContinuationCallback;

import frames.ContinuationFrame;

public final class LoginContinuation extends ContinuationFrame {
    public CertLoader L$0;
    public Object result;
    public int label;
    public final CertLoader this$0;

    public LoginContinuation(final CertLoader this$0, final ContinuationCallback continuationCallback) {
        super(continuationCallback);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the top bit of label marks this frame as resumed, so loadCerts continues from
        // its saved point instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // Resumes with both flags false, whatever the first call passed.
        return this.this$0.loadCerts(false, false, this);
    }
}
