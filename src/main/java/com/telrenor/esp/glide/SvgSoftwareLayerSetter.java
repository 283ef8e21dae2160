package com.telrenor.esp.glide;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public final class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    @Override
    public final boolean onResourceReady(
            PictureDrawable resource,
            Object model,
            Target<PictureDrawable> target,
            DataSource dataSource,
            boolean isFirstResource
    ) {
        // Works only when target is an ImageViewTarget; otherwise the cast throws.
        final ImageView view = ((ImageViewTarget<?>) target).getView();

        // The picture is drawn with software rendering.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    // A failed load leaves the view as it is and lets Glide handle the failure.
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        return false;
    }
}
