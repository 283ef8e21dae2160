package com.bumptech.glide;

import android.content.Context;

import com.google.android.material.internal.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.internal.ProgressionUtilKt;

// also the base type of the request kinds (remote.DataSource)
public class c_2 {
    protected c_2() {
    }

    // the last value of the progression start..end by step (kotlin ProgressionUtilKt)
    public static int I(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    // density-independent pixels to pixels (Material ViewUtils.dpToPx)
    public static float n(Context context, int dp) {
        return ViewUtils.dpToPx(context, dp);
    }

    // the whole text of an asset, read as UTF-8
    public static String w(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
