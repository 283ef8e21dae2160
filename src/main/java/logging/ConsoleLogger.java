package logging;

/** String building shared by the toString methods of the data classes. */
public final class ConsoleLogger {
    private ConsoleLogger() {
    }

    // builder + value + a closing character
    public static String build(StringBuilder builder, String value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }

    // builder + value + suffix
    public static String concat(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    // text + value
    public static String concat(String text, Object value) {
        return text + value;
    }

    // builder + value + suffix
    public static String concatWith(StringBuilder builder, String value, String suffix) {
        return concat(builder, value, suffix);
    }
}
