package com.telrenor.esp.glide;

import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import app.svg.SvgDrawableDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import svgstream.SvgStreamDecoder;

import checks.ArgumentChecksKt;

/**
 * SVG 지원을 위한 Glide 커스텀 모듈
 */
@GlideModule
public final class SVGGlideModule extends AppGlideModule {
    /**
     * Glide calls this while building its registry; SVG support here comes only from the two
     * registrations that follow.
     */
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        ArgumentChecksKt.checkNotNullParameter("registry", registry);
        // Lets Glide turn an SVG document into a PictureDrawable, while the next call adds
        // SvgStreamDecoder for InputStream to the document.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableDecoder(1));
        registry.append("legacy_append", InputStream.class, SVG.class, new SvgStreamDecoder());
    }
}
