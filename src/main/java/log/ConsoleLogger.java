package log;

/** Ends a generated toString: appends the last value and the closing character. */
public final class ConsoleLogger {
    private ConsoleLogger() {
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndClose(StringBuilder sb, String value, char end) {
        return appendAndBuild(sb, value, end);
    }
}
