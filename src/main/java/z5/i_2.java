package z5;

import kotlin.text.StringsKt;

public final class i_2 {
    private i_2() {
    }

    // kotlin StringsKt.startsWith, case-sensitive
    public static boolean Q(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
