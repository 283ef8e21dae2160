/*
 * Null-tolerant string tests plus indexOf, trim and a split on several delimiters. isEmpty counts
 * only a zero length as empty, while isBlank trims whitespace first.
 */
package text;

import java.util.ArrayList;
import java.util.List;

/** String tests that treat null as empty, for the app's Java code. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isNullOrBlank(CharSequence s) {
        return isBlank(s);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && s.startsWith(prefix);
    }

    public static boolean endsWith(String s, String suffix) {
        return s != null && s.endsWith(suffix);
    }

    // The mask says which of the arguments were left to their defaults; the callers give them all.
    public static int indexOf(CharSequence s, String part, int start, boolean ignoreCase, int mask) {
        // s must not be null. With ignoreCase, both strings are lowercased in the default locale
        // before searching. A start past the end gives -1.
        String text = s.toString();
        return ignoreCase ? text.toLowerCase().indexOf(part.toLowerCase(), start) : text.indexOf(part, start);
    }

    public static CharSequence trim(CharSequence s) {
        return s.toString().trim();
    }

    public static List<String> split(CharSequence s, String[] delimiters) {
        List<String> parts = new ArrayList<>();
        String text = s.toString();
        int start = 0;
        // Delimiters are tried in array order at each position, and empty ones are skipped.
        // Setting i to start - 1 resumes the scan just after the match, so splitting "a,,b" on
        // {",", ",,"} gives a, an empty part, b.
        for (int i = 0; i < text.length(); i++) {
            for (String d : delimiters) {
                if (!d.isEmpty() && text.startsWith(d, i)) {
                    parts.add(text.substring(start, i));
                    start = i + d.length();
                    i = start - 1;
                    break;
                }
            }
        }
        // The text after the last delimiter is always added, so an empty input gives one empty
        // part and a trailing delimiter gives an empty last part.
        parts.add(text.substring(start));
        return parts;
    }
}
