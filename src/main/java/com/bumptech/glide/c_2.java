package com.bumptech.glide;

import kotlin.internal.ProgressionUtilKt;

public final class c_2 {
    private c_2() {
    }

    // the last value of the progression start..end by step (kotlin ProgressionUtilKt)
    public static int I(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
