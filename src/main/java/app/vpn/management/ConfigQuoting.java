package app.vpn.management;

/** Quotes values for the VPN config and the management lines. */
public final class ConfigQuoting {
    private ConfigQuoting() {
    }

    // a value as one argument of a config or management line: backslashes and double quotes are
    // escaped, and an empty value or one with a space, '#', ';' or quote is put in double quotes
    public static String quote(String value) {
        if (value == null) {
            return null;
        }
        String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"");
        if (escaped.equals(value) && !value.isEmpty() && value.indexOf(' ') < 0
                && value.indexOf('#') < 0 && value.indexOf(';') < 0 && value.indexOf('\'') < 0) {
            return value;
        }
        return '"' + escaped + '"';
    }
}
