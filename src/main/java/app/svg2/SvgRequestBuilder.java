package app.svg2;

import android.content.Context;

import com.bumptech.glide.n;
import com.bumptech.glide.p_2;

import e2.a_2;
import e2.e_2;

import java.io.File;

import o1.l_2;

import q1.o_2;

import x1.m_2;

public final class SvgRequestBuilder extends n {
    @Override
    public final n C(File file) {
        // Both model overloads delegate to E and cast, so the result stays a SvgRequestBuilder
        // whatever model is given; any other returned type throws ClassCastException.
        return (SvgRequestBuilder) E(file);
    }

    @Override
    public final n D(n1.a_2 model) {
        return (SvgRequestBuilder) E(model);
    }

    public SvgRequestBuilder(
            com.bumptech.glide.b_2 glide,
            p_2 requestManager,
            Class transcodeClass,
            Context context
    ) {
        // Arguments pass straight through; SvgRequestManager supplies them when it creates a
        // builder.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final n B(SvgSoftwareLayerSetter listener) {
        return (SvgRequestBuilder) super.B(listener);
    }

    @Override
    public final a_2 a(a_2 options) {
        // a() forwards to x_3(), so both ways of applying options behave alike.
        return (SvgRequestBuilder) super.x_3(options);
    }

    @Override
    public final a_2 c_3() {
        // c_3() and clone() both forward to z_4(), keeping one path for all three calls.
        return (SvgRequestBuilder) super.z_4();
    }

    @Override
    public final Object clone() {
        return (SvgRequestBuilder) super.z_4();
    }

    @Override
    public final a_2 d(Class resourceClass) {
        return (SvgRequestBuilder) super.d(resourceClass);
    }

    @Override
    public final a_2 e(o_2 strategy) {
        return (SvgRequestBuilder) super.e(strategy);
    }

    @Override
    public final a_2 f(m_2 transformation) {
        return (SvgRequestBuilder) super.f(transformation);
    }

    @Override
    public final a_2 i() {
        // Locks this request against further changes.
        B1 = true;
        // Returns this builder itself rather than a new instance.
        return this;
    }

    @Override
    public final a_2 j() {
        return (SvgRequestBuilder) super.j();
    }

    @Override
    public final a_2 k() {
        return (SvgRequestBuilder) super.k();
    }

    @Override
    public final a_2 l() {
        return (SvgRequestBuilder) super.l();
    }

    @Override
    public final a_2 n(int width, int height) {
        return (SvgRequestBuilder) super.n(width, height);
    }

    @Override
    public final a_2 o() {
        return (SvgRequestBuilder) super.o();
    }

    @Override
    public final a_2 q(l_2 option, Object value) {
        return (SvgRequestBuilder) super.q(option, value);
    }

    @Override
    public final a_2 r(h2.b_2 signature) {
        return (SvgRequestBuilder) super.r(signature);
    }

    @Override
    public final a_2 s() {
        return (SvgRequestBuilder) super.s();
    }

    @Override
    public final a_2 v() {
        return (SvgRequestBuilder) super.v();
    }

    @Override
    public final n w(e_2 requestListener) {
        // Adding a listener keeps the builder type, so calls can chain after it.
        return (SvgRequestBuilder) super.w(requestListener);
    }

    @Override
    public final n x_3(a_2 options) {
        return (SvgRequestBuilder) super.x_3(options);
    }

    @Override
    public final n z_4() {
        return (SvgRequestBuilder) super.z_4();
    }
}
