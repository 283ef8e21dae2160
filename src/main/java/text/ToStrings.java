package text;

/** String building shared by the toString methods of the data classes. */
public final class ToStrings {
    private ToStrings() {
    }

    // builder + value + a closing character
    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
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
}
