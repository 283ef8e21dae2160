package r4;

import kotlin.jvm.internal.Intrinsics;

public final class p0_2 {
    private p0_2() {
    }

    // kotlin Intrinsics.areEqual
    public static boolean b(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    // kotlin Intrinsics.checkNotNullExpressionValue, the expression first
    public static void f(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    // kotlin Intrinsics.checkNotNullParameter, the name first
    public static void g(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
