/*
 * SvgRequestBuilder narrows the return type of Glide's chained request methods so that a chain
 * begun by SvgRequestManager.as stays typed as SvgRequestBuilder from start to finish. Each
 * override calls the matching superclass method and casts the result. The cast holds only while
 * the superclass returns this builder or an object of the same run-time class; any other result
 * throws ClassCastException. The class adds no state or behaviour of its own.
 */
package com.telrenor.esp.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * It extends the raw RequestBuilder, so the resource type is not checked at compile time; the
 * transcodeClass given to the constructor fixes it at run time.
 */
public final class SvgRequestBuilder extends RequestBuilder {
    @Override
    public final SvgRequestBuilder load(File file) {
        // Both model overloads delegate to load and cast, so the result stays a SvgRequestBuilder
        // whatever model is given; any other returned type throws ClassCastException.
        return (SvgRequestBuilder) super.load(file);
    }

    @Override
    public final SvgRequestBuilder load(Object model) {
        // Any model type is accepted here, and Glide chooses a matching loader only when the
        // request runs.
        return (SvgRequestBuilder) super.load(model);
    }

    public SvgRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class transcodeClass,
            Context context
    ) {
        // Arguments pass straight through; SvgRequestManager supplies them when it creates a
        // builder.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Unlike addListener, this replaces every listener set earlier with the single one given.
     */
    @Override
    public final SvgRequestBuilder listener(RequestListener listener) {
        return (SvgRequestBuilder) super.listener(listener);
    }

    @Override
    public final SvgRequestBuilder clone() {
        // This lets a configured builder be copied and branched while chained calls on the copy
        // keep this type.
        return (SvgRequestBuilder) super.clone();
    }

    @Override
    public final SvgRequestBuilder decode(Class resourceClass) {
        return (SvgRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public final SvgRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (SvgRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final SvgRequestBuilder downsample(DownsampleStrategy transformation) {
        return (SvgRequestBuilder) super.downsample(transformation);
    }

    @Override
    public final SvgRequestBuilder lock() {
        // Locks this request against further changes.
        // Returns this builder itself rather than a new instance.
        return (SvgRequestBuilder) super.lock();
    }

    @Override
    public final SvgRequestBuilder optionalCenterCrop() {
        return (SvgRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final SvgRequestBuilder optionalCenterInside() {
        return (SvgRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final SvgRequestBuilder optionalFitCenter() {
        return (SvgRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Width and height are in pixels and take the place of the target view's measured size.
     */
    @Override
    public final SvgRequestBuilder override(int width, int height) {
        return (SvgRequestBuilder) super.override(width, height);
    }

    @Override
    public final SvgRequestBuilder centerCrop() {
        return (SvgRequestBuilder) super.centerCrop();
    }

    /**
     * The value is typed Object, so nothing checks at compile time that it matches the option's
     * type.
     */
    @Override
    public final SvgRequestBuilder set(Option option, Object value) {
        return (SvgRequestBuilder) super.set(option, value);
    }

    @Override
    public final SvgRequestBuilder signature(Key signature) {
        return (SvgRequestBuilder) super.signature(signature);
    }

    @Override
    public final SvgRequestBuilder centerInside() {
        return (SvgRequestBuilder) super.centerInside();
    }

    @Override
    public final SvgRequestBuilder fitCenter() {
        return (SvgRequestBuilder) super.fitCenter();
    }

    @Override
    public final SvgRequestBuilder addListener(RequestListener requestListener) {
        // Adding a listener keeps the builder type, so calls can chain after it.
        return (SvgRequestBuilder) super.addListener(requestListener);
    }

    @Override
    public final SvgRequestBuilder apply(BaseRequestOptions options) {
        // Only the values set in options are copied onto this builder; those left unset keep their
        // current values.
        return (SvgRequestBuilder) super.apply(options);
    }
}
