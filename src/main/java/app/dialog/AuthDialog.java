/*
 * Builds one of two AlertDialogs and keeps it with its context, OTP type and listener. The
 * constructor taking an AuthChoiceListener sets mode 0 and builds a choice dialog. Its two radio
 * labels each pair a factor name with a smaller grey caption. The constructor taking a
 * TempPasswordRequest sets mode 1 and builds a one-field form for a phone number or an email
 * address. Both dialogs are non-cancelable and are only created, not shown. show() displays the
 * stored dialog and, in mode 1 only, then replaces the positive button's click handling.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.telrenor.esp.R;

import app.databinding.ProfileFormBinding;
import app.databinding.RadioBindingBase;

import checks.ArgumentChecksKt;

import text.StringUtils;

import textinput.DialogButtonClick;

import app.cert.ui.DialogClickHandler;

import app.pass.ActionClickListener;

public final class AuthDialog {
    public final Context context;
    /**
     * Held as Object because its type depends on the constructor: an AuthChoiceListener in mode 0
     * and a TempPasswordRequest in mode 1.
     */
    public final Object listener;
    /**
     * In mode 0 it picks the second-factor name. In mode 1, 0 means a phone number and any other
     * value means an email address.
     */
    public final int otpType;
    public AlertDialog dialog;
    public androidx.databinding.ViewDataBinding binding;
    /**
     * Fixed by the constructor, 0 for the choice dialog and 1 for the temporary password form;
     * show() branches on it.
     */
    public final int mode;
    public AuthDialog(Context context, int otpType, AuthChoiceListener listener) {
        mode = 0;
        this.context = context;
        this.otpType = otpType;
        this.listener = listener;
        // Inflated with no parent and not attached, because the builder takes the root view later
        // as the dialog's content.
        RadioBindingBase binding = (RadioBindingBase) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_auth_choice, null, false);
        ArgumentChecksKt.checkNotNullExpressionValue("inflate(LayoutInflater.from(context), null, false)", binding);
        this.binding = binding;
        TextView radioAuth2nd = binding.radioAuth2nd;
        ArgumentChecksKt.checkNotNullExpressionValue("binding.radioAuth2nd", radioAuth2nd);
        RadioBindingBase binding2 = (RadioBindingBase) this.binding;
        if (binding2 == null) {
            ArgumentChecksKt.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView radioAuth3rd = binding2.radioAuth3rd;
        ArgumentChecksKt.checkNotNullExpressionValue("binding.radioAuth3rd", radioAuth3rd);
        String auth2ndText = context.getString(R.string.auth_2nd);
        ArgumentChecksKt.checkNotNullExpressionValue("context.getString(R.string.auth_2nd)", auth2ndText);
        String auth3rdTypeText = context.getString(R.string.auth_3rd_type);
        ArgumentChecksKt.checkNotNullExpressionValue("context.getString(R.string.auth_3rd_type)", auth3rdTypeText);
        String auth3rdText = context.getString(R.string.auth_3rd);
        ArgumentChecksKt.checkNotNullExpressionValue("context.getString(R.string.auth_3rd)", auth3rdText);
        String otpTypeText;
        // Values 1 to 4 select a localized second-factor name. Any other value leaves the name
        // empty, so the label then starts with the newline.
        switch (otpType) {
            case 1:
                otpTypeText = context.getString(R.string.auth_2nd_mobile);
                break;
            case 2:
                otpTypeText = context.getString(R.string.auth_2nd_sms);
                break;
            case 3:
                otpTypeText = context.getString(R.string.auth_2nd_email);
                break;
            case 4:
                otpTypeText = context.getString(R.string.auth_2nd_fido);
                break;
            default:
                otpTypeText = "";
                break;
        }
        ArgumentChecksKt.checkNotNullExpressionValue("when (otpType) {\n       \u2026     else -> \"\"\n        }", otpTypeText);
        // Two-line label: the factor name, then the caption that the spans below shrink and grey.
        String secondFactorLabel = otpTypeText + "\n" + auth2ndText;
        SpannableString spannableString = new SpannableString(secondFactorLabel);
        // The span starts where StringUtils finds the caption in the label and runs to its end.
        // With a 3-character name that does not itself contain the caption, the caption starts at
        // index 4, just after the newline. SPAN_EXCLUSIVE_INCLUSIVE makes text appended at the end
        // take the style too.
        spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), StringUtils.indexOf(secondFactorLabel, auth2ndText, 0, false, 6), secondFactorLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 0.8f draws the caption at 80% of the surrounding text size, over the same range as the
        // grey color.
        spannableString.setSpan(new RelativeSizeSpan(0.8f), StringUtils.indexOf(secondFactorLabel, auth2ndText, 0, false, 6), secondFactorLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        radioAuth2nd.setText(spannableString);
        // Same two-line layout for the third-factor option, but with a fixed type name instead of
        // one chosen by otpType.
        String thirdFactorLabel = auth3rdTypeText + "\n" + auth3rdText;
        SpannableString spannableString2 = new SpannableString(thirdFactorLabel);
        spannableString2.setSpan(new ForegroundColorSpan(Color.GRAY), StringUtils.indexOf(thirdFactorLabel, auth3rdText, 0, false, 6), thirdFactorLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString2.setSpan(new RelativeSizeSpan(0.8f), StringUtils.indexOf(thirdFactorLabel, auth3rdText, 0, false, 6), thirdFactorLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        radioAuth3rd.setText(spannableString2);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.auth_select_title);
        androidx.databinding.ViewDataBinding binding3 = this.binding;
        if (binding3 == null) {
            ArgumentChecksKt.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        builder.setView(binding3.getRoot());
        // Not cancelable, so a back press or an outside tap does not dismiss it; the user has to
        // answer through a button.
        builder.setCancelable(false);
        // The confirm handler receives this dialog and the second-factor radio view. It runs
        // through the builder's standard button handling, which dismisses the dialog after the
        // click.
        builder.setPositiveButton(R.string.confirm, new DialogClickHandler(this, 2, radioAuth2nd));
        builder.setNegativeButton(R.string.cancel, new ActionClickListener(4, this));
        AlertDialog create = builder.create();
        ArgumentChecksKt.checkNotNullExpressionValue("Builder(context).apply {\u2026     }\n        }.create()", create);
        // Only created here; nothing is visible until show() is called.
        this.dialog = create;
    }

    /**
     * Form for a temporary password: otpType 0 asks for a phone number, and any other value asks
     * for an email address.
     */
    public AuthDialog(Context context, int otpType, TempPasswordRequest listener) {
        mode = 1;
        this.context = context;
        this.otpType = otpType;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        ProfileFormBinding binding = (ProfileFormBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_temp_password, null, false);
        ArgumentChecksKt.checkNotNullExpressionValue("inflate(LayoutInflater.from(context), null, false)", binding);
        this.binding = binding;
        TextView dataInput = binding.editData;
        String title;
        if (otpType == 0) {
            // The phone input type brings up a dialing keypad for the number.
            dataInput.setInputType(InputType.TYPE_CLASS_PHONE);
            ProfileFormBinding binding2 = (ProfileFormBinding) this.binding;
            if (binding2 == null) {
                ArgumentChecksKt.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The hint and the heading both follow the chosen contact kind, so the field and its
            // label agree.
            binding2.editData.setHint(context.getString(R.string.tmp_pw_hint_phone));
            binding2 = (ProfileFormBinding) this.binding;
            if (binding2 == null) {
                ArgumentChecksKt.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            title = context.getString(R.string.mobile);
            binding2.dataTitle.setText(title);
        } else {
            dataInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            ProfileFormBinding binding3 = (ProfileFormBinding) this.binding;
            if (binding3 == null) {
                ArgumentChecksKt.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.editData.setHint(context.getString(R.string.tmp_pw_hint_email));
            binding3 = (ProfileFormBinding) this.binding;
            if (binding3 == null) {
                ArgumentChecksKt.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            title = context.getString(R.string.email);
            binding3.dataTitle.setText(title);
        }
        // Uses the Material alert theme overlay, while the choice dialog takes the context's own
        // alert dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.ThemeOverlay_Material_Dialog_Alert);
        builder.setTitle(R.string.reset_password);
        androidx.databinding.ViewDataBinding binding4 = this.binding;
        if (binding4 == null) {
            ArgumentChecksKt.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        builder.setView(binding4.getRoot());
        builder.setCancelable(false);
        // No listener here: show() installs the confirm handling on the button itself once the
        // dialog is on screen.
        builder.setPositiveButton(builder.getContext().getString(R.string.confirm), null);
        // The no-op listener still lets the standard button handling dismiss the dialog.
        builder.setNegativeButton(builder.getContext().getString(R.string.cancel), new NoOpClickListener());
        AlertDialog create = builder.create();
        ArgumentChecksKt.checkNotNullExpressionValue("Builder(context, android\u2026     }\n        }.create()", create);
        this.dialog = create;
    }

    // The choice dialog's listener under the name its confirm button reads.
    public final Object getAuthListener() {
        return listener;
    }

    /**
     * Shows the stored dialog and returns it. If the dialog was never set, the
     * uninitialized-property checks throw before anything is shown.
     */
    public final AlertDialog show() {
        switch (mode) {
            case 0:
                Dialog dialog = this.dialog;
                if (dialog == null) {
                    ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                dialog.show();
                AlertDialog dialog2 = this.dialog;
                if (dialog2 == null) {
                    ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                return dialog2;
            default:
                Dialog dialog3 = this.dialog;
                if (dialog3 == null) {
                    ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                dialog3.show();
                AlertDialog dialog4 = this.dialog;
                if (dialog4 == null) {
                    ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                // getButton only returns the button once the dialog has been shown, so this must
                // follow show(). Setting the view's listener directly replaces the dialog's own
                // button handling, so a confirm click no longer dismisses it by itself. The
                // handler receives this object.
                dialog4.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogButtonClick(10, this));
                AlertDialog dialog5 = this.dialog;
                if (dialog5 == null) {
                    ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                return dialog5;
        }
    }
}
