/*
 * Immutable pair of flags choosing which kinds of characters get base64 encoding, with named
 * presets. DEFAULT and MAXIMAL encode both kinds, MINIMAL_COMPLIANT skips ASCII control
 * characters, and USER_FRIENDLY skips displayable non-ASCII characters. There is no equals
 * override, so presets are told apart by reference.
 */
package base64;

import java.io.Serializable;

public final class Base64EncodingStrategy implements Serializable {
    public static final Base64EncodingStrategy DEFAULT = new Base64EncodingStrategy(
            /* encodeASCIIControlCharacters= */ true,
            /* encodeDisplayableNonASCIICharacters= */ true);

    /**
     * Alias of DEFAULT rather than a separate object, so MAXIMAL == DEFAULT is true.
     */
    public static final Base64EncodingStrategy MAXIMAL = DEFAULT;

    public static final Base64EncodingStrategy MINIMAL_COMPLIANT = new Base64EncodingStrategy(
            /* encodeASCIIControlCharacters= */ false,
            /* encodeDisplayableNonASCIICharacters= */ true);

    public static final Base64EncodingStrategy USER_FRIENDLY = new Base64EncodingStrategy(
            /* encodeASCIIControlCharacters= */ true,
            /* encodeDisplayableNonASCIICharacters= */ false);

    public final boolean encodeASCIIControlCharacters;
    public final boolean encodeDisplayableNonASCIICharacters;

    public Base64EncodingStrategy(
            final boolean encodeASCIIControlCharacters,
            final boolean encodeDisplayableNonASCIICharacters) {
        this.encodeASCIIControlCharacters = encodeASCIIControlCharacters;
        this.encodeDisplayableNonASCIICharacters = encodeDisplayableNonASCIICharacters;
    }

    @Override
    public String toString() {
        // Two further flags are always reported as true because this class has no fields for them;
        // USER_FRIENDLY prints encodeDisplayableNonASCIICharacters=false alongside them.
        return "Base64EncodingStrategy(" +
                "encodeASCIIControlCharacters=" + this.encodeASCIIControlCharacters +
                ", encodeDisplayableNonASCIICharacters=" + this.encodeDisplayableNonASCIICharacters +
                ", encodeNonDisplayableNonASCIICharacters=true" +
                ", encodeNonUTF8Data=true)";
    }
}
