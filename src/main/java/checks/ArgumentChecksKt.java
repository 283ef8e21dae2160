package checks;

/**
 * Null and equality checks shared by the app's Java code. Each check takes the name first and the
 * value second, and names what was null in its message.
 */
public final class ArgumentChecksKt {
    private ArgumentChecksKt() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    // A parameter that Kotlin declares non-null.
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    // The result of an expression that must not be null.
    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void throwUninitializedPropertyAccessException(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
