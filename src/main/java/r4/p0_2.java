package r4;

import kotlin.jvm.internal.Intrinsics;

public final class p0_2 {
    private p0_2() {
    }

    // kotlin Intrinsics.checkNotNullExpressionValue, the expression first
    public static void f(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
