package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.telrenor.esp.R;

import app.databinding.ProfileFormBinding;
import app.databinding.RadioBindingBase;

import checks.ArgumentChecksKt;

import text.ConstantTimeComparer;

import textinput.DialogButtonClick;

import app.cert.ui.DialogClickHandler;

import app.pass.ActionClickListener;

public final class AuthDialog {
    public final Context context;
    public final Object listener;
    public final int otpType;
    public AlertDialog dialog;
    public androidx.databinding.ViewDataBinding binding;
    public final int mode;
    public AuthDialog(Context context, int otpType, AuthChoiceListener listener) {
        mode = 0;
        this.context = context;
        this.otpType = otpType;
        this.listener = listener;
        int r = RadioBindingBase.DEFAULT_FLAG;
        RadioBindingBase binding = (RadioBindingBase) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_auth_choice, null, false);
        ArgumentChecksKt.checkValueNotNull("inflate(LayoutInflater.from(context), null, false)", binding);
        this.binding = binding;
        TextView radioAuth2nd = binding.radioAuth2nd;
        ArgumentChecksKt.checkValueNotNull("binding.radioAuth2nd", radioAuth2nd);
        RadioBindingBase binding2 = (RadioBindingBase) this.binding;
        if (binding2 == null) {
            ArgumentChecksKt.throwUninitialized("binding");
            throw null;
        }
        TextView radioAuth3rd = binding2.radioAuth3rd;
        ArgumentChecksKt.checkValueNotNull("binding.radioAuth3rd", radioAuth3rd);
        String string = context.getString(R.string.auth_2nd);
        ArgumentChecksKt.checkValueNotNull("context.getString(R.string.auth_2nd)", string);
        String string2 = context.getString(R.string.auth_3rd_type);
        ArgumentChecksKt.checkValueNotNull("context.getString(R.string.auth_3rd_type)", string2);
        String string3 = context.getString(R.string.auth_3rd);
        ArgumentChecksKt.checkValueNotNull("context.getString(R.string.auth_3rd)", string3);
        String string4;
        switch (otpType) {
            case 1:
                string4 = context.getString(R.string.auth_2nd_mobile);
                break;
            case 2:
                string4 = context.getString(R.string.auth_2nd_sms);
                break;
            case 3:
                string4 = context.getString(R.string.auth_2nd_email);
                break;
            case 4:
                string4 = context.getString(R.string.auth_2nd_fido);
                break;
            default:
                string4 = "";
                break;
        }
        ArgumentChecksKt.checkValueNotNull("when (otpType) {\n       \u2026     else -> \"\"\n        }", string4);
        String str2 = string4 + "\n" + string;
        SpannableString spannableString = new SpannableString(str2);
        spannableString.setSpan(new ForegroundColorSpan(-7829368), ConstantTimeComparer.indexOf(str2, string, 0, false, 6), str2.length(), 33);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), ConstantTimeComparer.indexOf(str2, string, 0, false, 6), str2.length(), 33);
        radioAuth2nd.setText(spannableString);
        String str3 = string2 + "\n" + string3;
        SpannableString spannableString2 = new SpannableString(str3);
        spannableString2.setSpan(new ForegroundColorSpan(-7829368), ConstantTimeComparer.indexOf(str3, string3, 0, false, 6), str3.length(), 33);
        spannableString2.setSpan(new RelativeSizeSpan(0.8f), ConstantTimeComparer.indexOf(str3, string3, 0, false, 6), str3.length(), 33);
        radioAuth3rd.setText(spannableString2);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.auth_select_title);
        androidx.databinding.ViewDataBinding binding3 = (RadioBindingBase) this.binding;
        if (binding3 == null) {
            ArgumentChecksKt.throwUninitialized("binding");
            throw null;
        }
        builder.setView(binding3.getRoot());
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.confirm, new DialogClickHandler(this, 2, radioAuth2nd));
        builder.setNegativeButton(R.string.cancel, new ActionClickListener(4, this));
        AlertDialog create = builder.create();
        ArgumentChecksKt.checkValueNotNull("Builder(context).apply {\u2026     }\n        }.create()", create);
        this.dialog = create;
    }

    public AuthDialog(Context context, int otpType, ContentHolder listener) {
        mode = 1;
        this.context = context;
        this.otpType = otpType;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        int flag = ProfileFormBinding.DEFAULT_FLAG;
        ProfileFormBinding binding = (ProfileFormBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_temp_password, null, false);
        ArgumentChecksKt.checkValueNotNull("inflate(LayoutInflater.from(context), null, false)", binding);
        this.binding = binding;
        TextView dataInput = binding.editData;
        String string;
        if (otpType == 0) {
            dataInput.setInputType(3);
            ProfileFormBinding binding2 = (ProfileFormBinding) this.binding;
            if (binding2 == null) {
                ArgumentChecksKt.throwUninitialized("binding");
                throw null;
            }
            binding2.editData.setHint(context.getString(R.string.tmp_pw_hint_phone));
            binding2 = (ProfileFormBinding) this.binding;
            if (binding2 == null) {
                ArgumentChecksKt.throwUninitialized("binding");
                throw null;
            }
            string = context.getString(R.string.mobile);
            binding2.dataTitle.setText(string);
        } else {
            dataInput.setInputType(32);
            ProfileFormBinding binding3 = (ProfileFormBinding) this.binding;
            if (binding3 == null) {
                ArgumentChecksKt.throwUninitialized("binding");
                throw null;
            }
            binding3.editData.setHint(context.getString(R.string.tmp_pw_hint_email));
            binding3 = (ProfileFormBinding) this.binding;
            if (binding3 == null) {
                ArgumentChecksKt.throwUninitialized("binding");
                throw null;
            }
            string = context.getString(R.string.email);
            binding3.dataTitle.setText(string);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.ThemeOverlay_Material_Dialog_Alert);
        builder.setTitle(R.string.reset_password);
        androidx.databinding.ViewDataBinding binding4 = (ProfileFormBinding) this.binding;
        if (binding4 == null) {
            ArgumentChecksKt.throwUninitialized("binding");
            throw null;
        }
        builder.setView(binding4.getRoot());
        builder.setCancelable(false);
        builder.setPositiveButton(builder.getContext().getString(R.string.confirm), null);
        builder.setNegativeButton(builder.getContext().getString(R.string.cancel), new NoOpClickListener());
        AlertDialog create = builder.create();
        ArgumentChecksKt.checkValueNotNull("Builder(context, android\u2026     }\n        }.create()", create);
        this.dialog = create;
    }

    // The choice dialog's listener under the name its confirm button reads.
    public final Object getAuthListener() {
        return listener;
    }

    public final AlertDialog show() {
        switch (mode) {
            case 0:
                Dialog dialog = this.dialog;
                if (dialog == null) {
                    ArgumentChecksKt.throwUninitialized("dialog");
                    throw null;
                }
                dialog.show();
                AlertDialog dialog2 = this.dialog;
                if (dialog2 == null) {
                    ArgumentChecksKt.throwUninitialized("dialog");
                    throw null;
                }
                return dialog2;
            default:
                Dialog dialog3 = this.dialog;
                if (dialog3 == null) {
                    ArgumentChecksKt.throwUninitialized("dialog");
                    throw null;
                }
                dialog3.show();
                AlertDialog dialog4 = this.dialog;
                if (dialog4 == null) {
                    ArgumentChecksKt.throwUninitialized("dialog");
                    throw null;
                }
                dialog4.getButton(-1).setOnClickListener(new DialogButtonClick(10, this));
                AlertDialog dialog5 = this.dialog;
                if (dialog5 == null) {
                    ArgumentChecksKt.throwUninitialized("dialog");
                    throw null;
                }
                return dialog5;
        }
    }
}
