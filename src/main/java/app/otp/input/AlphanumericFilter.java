/*
 * Blocks any insertion whose whole source text is not one or more ASCII letters or digits;
 * returning null keeps the insertion unchanged.
 */
package app.otp.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class AlphanumericFilter implements InputFilter {
	@Override public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
			return "";
		}
		return null;
	}
}
