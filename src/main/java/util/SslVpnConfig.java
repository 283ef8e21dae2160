package util;

import com.unboundid.util.StaticUtils;

public final class SslVpnConfig {
    private SslVpnConfig() {
    }

    // UnboundID StaticUtils.toLowerCase: lower case without the default locale's rules
    public static String toLowerCase(String text) {
        return StaticUtils.toLowerCase(text);
    }
}
