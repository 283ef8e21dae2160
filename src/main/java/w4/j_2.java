package w4;

import com.unboundid.util.StaticUtils;

public final class j_2 {
    // UnboundID StaticUtils.EOL, the platform line end
    public static final String d = StaticUtils.EOL;

    private j_2() {
    }

    // UnboundID StaticUtils.getBytes
    public static byte[] d(String text) {
        return StaticUtils.getBytes(text);
    }

    // UnboundID StaticUtils.getSystemProperty
    public static String k(String name) {
        return StaticUtils.getSystemProperty(name);
    }

    // UnboundID StaticUtils.toUpperCase
    public static String v(String text) {
        return StaticUtils.toUpperCase(text);
    }
}
