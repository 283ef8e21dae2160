package com.telrenor.esp.glide;

import appcore.AppModule;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import app.svg.SvgDrawableDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import svgdoc.SvgModel;

import svgstream.SvgStreamDecoder;

import checks.ArgumentChecksKt;

/**
 * SVG 지원을 위한 Glide 커스텀 모듈
 */
public final class SVGGlideModule extends AppModule {
    /**
     * Glide calls this while building its registry; SVG support here comes only from the two
     * registrations that follow.
     */
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        ArgumentChecksKt.checkNotNullParameter("registry", registry);
        // Lets Glide turn an SvgModel into a PictureDrawable, while the next call adds
        // SvgStreamDecoder for InputStream to SvgModel.
        registry.register(SvgModel.class, PictureDrawable.class, new SvgDrawableDecoder(1));
        registry.d(new SvgStreamDecoder(), InputStream.class, SvgModel.class, "legacy_append");
    }
}
