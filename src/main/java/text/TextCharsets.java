package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the app's text and crypto helpers encode with. */
public final class TextCharsets {
    private TextCharsets() {
    }

    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
