/*
 * Reformats one-time-code entry across a fragment's row of EditText fields. Spaces are stripped, a
 * pasted sixteen-character code is split four characters per field, overflow in one field is cut
 * to four, and a full field hands focus to the next. After each edit the submit button is enabled
 * only when the view model's code is sixteen characters long.
 */
package app.otp.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.databinding.SignUpFormBinding;

import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.esp.ui.center.otp.TelrenorOTPFragment;

import java.util.regex.Pattern;

public final class OtpTextWatcher implements TextWatcher {
	public final EditText editText;
	public final TelrenorOTPFragment fragment;
	
	public OtpTextWatcher(TelrenorOTPFragment fragment, EditText editText) {
		this.fragment = fragment;
		this.editText = editText;
	}
	
	@Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		String otpCode = Pattern.compile(" ").matcher(String.valueOf(charSequence)).replaceAll("");
		if (otpCode.length() == 16) {
			// A whole code was entered: spread it over the fields, four characters each
			int i = 0;
			for (EditText et : fragment.editKeys) {
				// The left i*4 reads i before ++i raises it, so pass 0 takes characters 0..4 and
				// pass 1 takes 4..8.
				String part = otpCode.substring(i * 4, ++i * 4);
				et.setText(part);
				et.setSelection(part.length());
			}
		} else if (otpCode.length() > 4) {
			// Pasting "abcdef" into one field leaves "abcd" there.
			otpCode = otpCode.substring(0, 4);
			editText.setText(otpCode);
			editText.setSelection(4);
		} else if (otpCode.length() == 4) {
			// The focused field is full: move focus to the next one
			int focusedViewIdx = -1;
			int i = 0;
			for (View field : fragment.editKeys) {
				i++;
				if (field.hasFocus()) {
					focusedViewIdx = i - 1;
				}
			}
			EditText nextView = null;
			// When the last field is full, there is no next field and focus stays where it is.
			if (focusedViewIdx != -1 && fragment.editKeys.length > focusedViewIdx + 1) {
				nextView = fragment.editKeys[focusedViewIdx + 1];
			}
			if (nextView != null) {
				nextView.requestFocus();
				nextView.setSelection(nextView.length());
			}
		}
	}
	
	@Override public final void afterTextChanged(Editable editable) {
		boolean isValid = ((CenterViewModel) fragment.viewModel.getValue()).getOtpCode().length() == 16;
		((SignUpFormBinding) fragment.binding).submitButton.setEnabled(isValid);
	}
}
