/*
 * Builds, without showing it, a non-cancelable alert dialog that asks for a certificate's
 * password, and keeps the inflated binding and the dialog in fields. Neither button gets a
 * listener here, and by AlertDialog's default any button dismisses the dialog.
 * CertSelectClickListener therefore shows the dialog first and then replaces the confirm button's
 * listener, so the dialog stays open until that handler decides. The certificate and the
 * CertPickedAction are stored for that handler.
 */
package app.cert.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.api.CertInfoData;

import app.databinding.PasswordFieldBindingBase;
import checks.ArgumentChecksKt;

public final class CertPasswordDialog {
    public final Context context;
    public final CertInfoData certInfo;
    public final app.cert.ui.CertPickedAction callback;
    public PasswordFieldBindingBase binding;
    public AlertDialog dialog;

    public CertPasswordDialog(Context context, CertInfoData certInfo, app.cert.ui.CertPickedAction callback) {
        this.context = context;
        this.certInfo = certInfo;
        this.callback = callback;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.ThemeOverlay_Material_Dialog_Alert);
        // The layout is inflated from the builder's themed context, so the fields follow the
        // dialog theme.
        LayoutInflater from = LayoutInflater.from(builder.getContext());
        PasswordFieldBindingBase binding = (PasswordFieldBindingBase) androidx.databinding.DataBindingUtil.inflate(from, R.layout.dialog_check_cert_password, null, false);
        ArgumentChecksKt.checkNotNullExpressionValue("inflate(LayoutInflater.from(context), null, false)", binding);
        this.binding = binding;
        builder.setView(binding.getRoot());
        builder.setCancelable(false);
        builder.setMessage(R.string.input_cert_password);
        builder.setPositiveButton(builder.getContext().getString(R.string.confirm), null);
        builder.setNegativeButton(builder.getContext().getString(R.string.cancel), null);
        AlertDialog create = builder.create();
        ArgumentChecksKt.checkNotNullExpressionValue("Builder(context, android\u2026 null)\n        }.create()", create);
        this.dialog = create;
    }
}
