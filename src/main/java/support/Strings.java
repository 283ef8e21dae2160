package support;

import com.unboundid.util.StaticUtils;

public final class Strings {
    private Strings() {
    }

    // UnboundID StaticUtils.toHex: two hex digits of a byte
    public static String hexOf(byte value) {
        return StaticUtils.toHex(value);
    }

    // UnboundID StaticUtils.getExceptionMessage: a readable message for any throwable
    public static String messageOf(Throwable thrown) {
        return StaticUtils.getExceptionMessage(thrown);
    }
}
