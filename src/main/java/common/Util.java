package common;

public final class Util {
    private Util() {
    }

    // hash of an int value (Integer.hashCode)
    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }
}
