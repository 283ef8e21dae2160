/*
 * Makes a Glide request manager hand out SvgRequestBuilder and SvgRequestOptions instead of the
 * base types. Builders come from as(), and asDrawable reaches it through the base class.
 * setRequestOptions converts any incoming options before the base class stores its own copy.
 */
package com.telrenor.esp.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class SvgRequestManager extends RequestManager {
    public SvgRequestManager(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode, Context context
    ) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder asDrawable() {
        // The base asDrawable calls as(Drawable.class), which is overridden below, so the cast
        // holds.
        return (SvgRequestBuilder) super.asDrawable();
    }

    @Override
    public final RequestBuilder as(Class transcodeClass) {
        return new SvgRequestBuilder(glide, this, transcodeClass, context);
    }

    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        // Foreign options are wrapped so that chained calls keep returning SvgRequestOptions.
        final RequestOptions optionsToApply;
        if (requestOptions instanceof SvgRequestOptions) {
            optionsToApply = requestOptions;
        } else {
            // apply copies the given settings into a fresh instance; for example, a plain
            // RequestOptions with centerCrop becomes an SvgRequestOptions with centerCrop.
            optionsToApply = new SvgRequestOptions().apply(requestOptions);
        }
        // Wrapping happens outside the lock; the clone() then autoClone() result is stored while holding it.
        synchronized (this) {
            super.setRequestOptions(optionsToApply);
        }
    }
}
