/*
 * Holds the process-wide base64 encoding strategy, read from a system property once when the class
 * initializes. Because the field is volatile, a later assignment made on one thread becomes
 * visible to other threads.
 */
package base64;

import java.io.Closeable;

import com.unboundid.util.StaticUtils;

public abstract class LdifWriter implements Closeable {
    
    public static volatile Base64EncodingStrategy encodingStrategy = Base64EncodingStrategy.DEFAULT;

    static {
        String property = StaticUtils.getSystemProperty("com.unboundid.ldif.base64EncodingStrategy");
        if (property != null) {
            // Upper-casing and replacing hyphens with underscores lets "user-friendly" match
            // USER_FRIENDLY. Unknown values fall back to DEFAULT, and an unset property keeps the
            // initial DEFAULT.
            switch (StaticUtils.toUpperCase(property).replace('-', '_')) {
                case "MINIMAL":
                case "MINIMAL_COMPLIANT":
                    encodingStrategy = Base64EncodingStrategy.MINIMAL_COMPLIANT;
                    break;
                case "MAXIMAL":
                    encodingStrategy = Base64EncodingStrategy.MAXIMAL;
                    break;
                case "USER_FRIENDLY":
                case "USER_FRIENDLY_NON_COMPLIANT":
                    encodingStrategy = Base64EncodingStrategy.USER_FRIENDLY;
                    break;
                case "DEFAULT":
                default:
                    encodingStrategy = Base64EncodingStrategy.DEFAULT;
                    break;
            }
        }

        // the result is unused
        StaticUtils.getBytes("version: 1" + StaticUtils.EOL);
    }
}
