package app.svg2;

import android.content.Context;

import c2.g_2;
import c2.m_2;

import com.bumptech.glide.n;
import com.bumptech.glide.p_2;

import e2.f_2;

public final class SvgRequestManager extends p_2 {
    public SvgRequestManager(
            com.bumptech.glide.b_2 glide,
            g_2 lifecycle,
            m_2 treeNode, Context context
    ) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final n m() {
        return (SvgRequestBuilder) super.m();
    }

    @Override
    public final n l(Class transcodeClass) {
        // Builders are created here as SvgRequestBuilder, with this manager passed in.
        return new SvgRequestBuilder(X, this, transcodeClass, Y);
    }

    @Override
    public final void q(f_2 requestOptions) {
        // Foreign options are wrapped so that chained calls keep returning SvgRequestOptions.
        final f_2 optionsToApply;
        if (requestOptions instanceof SvgRequestOptions) {
            optionsToApply = requestOptions;
        } else {
            optionsToApply = new SvgRequestOptions().a(requestOptions);
        }
        // Wrapping happens outside the lock; the c_3() then b() result is stored while holding it.
        synchronized (this) {
            r1 = (f_2) ((f_2) optionsToApply.c_3()).b();
        }
    }
}
