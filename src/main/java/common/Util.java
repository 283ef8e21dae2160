package common;

public final class Util {
    private Util() {
    }

    // hash of an int value (Integer.hashCode)
    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }

    // a StringBuilder that starts with text
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
