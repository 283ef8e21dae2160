/*
 * Extends Glide's RequestOptions so that each builder-style method returns SvgRequestOptions,
 * which lets chains like new SvgRequestOptions().centerCrop().override(w, h) compile without
 * casts. Each override only delegates to the base method and narrows its result. The cast relies
 * on the base returning either this instance or a clone, and a clone keeps the runtime class. The
 * settings themselves are stored by the base class.
 */
package com.telrenor.esp.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class SvgRequestOptions extends RequestOptions {
    @Override
    public final SvgRequestOptions autoClone() {
        // After autoClone, later changes go to a copy instead of this instance; that copy comes
        // from the clone() override and so keeps this type.
        return (SvgRequestOptions) super.autoClone();
    }

    @Override
    public final SvgRequestOptions clone() {
        // Auto-cloned changes and the copy stored by the request manager both pass through here,
        // so narrowing this keeps the whole chain typed.
        return (SvgRequestOptions) super.clone();
    }

    @Override
    public final SvgRequestOptions decode(Class resourceClass) {
        return (SvgRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final SvgRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (SvgRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final SvgRequestOptions downsample(DownsampleStrategy transformation) {
        return (SvgRequestOptions) super.downsample(transformation);
    }

    @Override
    public final SvgRequestOptions lock() {
        // Locks these options against further changes.
        // Returns this instance itself, so every holder of it sees the change.
        return (SvgRequestOptions) super.lock();
    }

    @Override
    public final SvgRequestOptions optionalCenterCrop() {
        return (SvgRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final SvgRequestOptions optionalCenterInside() {
        return (SvgRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final SvgRequestOptions optionalFitCenter() {
        return (SvgRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final SvgRequestOptions override(int width, int height) {
        // Width and height are passed through unchanged; for example, override(100, 200) asks for
        // a 100 by 200 pixel result.
        return (SvgRequestOptions) super.override(width, height);
    }

    @Override
    public final SvgRequestOptions centerCrop() {
        return (SvgRequestOptions) super.centerCrop();
    }

    @Override
    public final SvgRequestOptions set(Option option, Object value) {
        // Stores value under the given option key; the chained return lets several options be set
        // in one expression.
        return (SvgRequestOptions) super.set(option, value);
    }

    @Override
    public final SvgRequestOptions signature(Key signature) {
        return (SvgRequestOptions) super.signature(signature);
    }

    @Override
    public final SvgRequestOptions centerInside() {
        return (SvgRequestOptions) super.centerInside();
    }

    @Override
    public final SvgRequestOptions fitCenter() {
        return (SvgRequestOptions) super.fitCenter();
    }

    @Override
    public final SvgRequestOptions apply(BaseRequestOptions options) {
        // Copies the settings made on options onto this instance; the request manager uses this to
        // convert plain RequestOptions into this type.
        return (SvgRequestOptions) super.apply(options);
    }
}
