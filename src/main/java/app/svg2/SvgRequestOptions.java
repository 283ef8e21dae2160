package app.svg2;

import e2.a_2;
import e2.f_2;

import h2.b_2;

import o1.l_2;

import q1.o_2;

import x1.m_2;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class SvgRequestOptions extends f_2 {
    @Override
    public final a_2 b() {
        // Each override casts the inherited result to this class; the cast throws
        // ClassCastException unless the superclass call returns a SvgRequestOptions.
        return (SvgRequestOptions) super.b();
    }

    @Override
    public final a_2 c_3() {
        return (SvgRequestOptions) super.c_3();
    }

    @Override
    public final Object clone() {
        // clone() goes through c_3() as well, so both calls give the same result.
        return (SvgRequestOptions) super.c_3();
    }

    @Override
    public final a_2 d(Class resourceClass) {
        return (SvgRequestOptions) super.d(resourceClass);
    }

    @Override
    public final a_2 e(o_2 strategy) {
        return (SvgRequestOptions) super.e(strategy);
    }

    @Override
    public final a_2 f(m_2 transformation) {
        return (SvgRequestOptions) super.f(transformation);
    }

    @Override
    public final a_2 i() {
        // Locks these options against further changes.
        B1 = true;
        // Returns this instance itself, so every holder of it sees the change.
        return this;
    }

    @Override
    public final a_2 j() {
        return (SvgRequestOptions) super.j();
    }

    @Override
    public final a_2 k() {
        return (SvgRequestOptions) super.k();
    }

    @Override
    public final a_2 l() {
        return (SvgRequestOptions) super.l();
    }

    @Override
    public final a_2 n(int width, int height) {
        return (SvgRequestOptions) super.n(width, height);
    }

    @Override
    public final a_2 o() {
        return (SvgRequestOptions) super.o();
    }

    @Override
    public final a_2 q(l_2 option, Object value) {
        return (SvgRequestOptions) super.q(option, value);
    }

    @Override
    public final a_2 r(b_2 signature) {
        return (SvgRequestOptions) super.r(signature);
    }

    @Override
    public final a_2 s() {
        return (SvgRequestOptions) super.s();
    }

    @Override
    public final a_2 v() {
        return (SvgRequestOptions) super.v();
    }

    @Override
    public final SvgRequestOptions a(a_2 options) {
        // Unlike the other overrides, this one declares SvgRequestOptions as its return type, so
        // callers need no cast.
        return (SvgRequestOptions) super.a(options);
    }
}
