package kinds;

/** The centre screens a login leads to: 1 OTP key, 2 Google OTP, 3 certificates, 4 FIDO. */
public final class CenterKind {
    private static final String[] NAMES = {"OTP", "GOOGLE_OTP", "CERT", "FIDO"};

    private CenterKind() {
    }

    public static String nameOf(int kind) {
        return NAMES[kind - 1];
    }

    public static void requireValid(String name, int kind) {
        if (kind < 1 || kind > NAMES.length) {
            throw new IllegalArgumentException(name + " is not a centre: " + kind);
        }
    }
}
