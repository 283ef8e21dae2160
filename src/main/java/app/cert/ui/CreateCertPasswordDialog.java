/*
 * Builds, without showing it, a non-cancelable dialog with the password-pair layout for a
 * certificate identified by a string id, and keeps the binding and the dialog in fields. The
 * confirm button gets no listener, so the caller has to attach one after show for it to do more
 * than dismiss. The cancel button runs an ActionClickListener that receives this object. The
 * DialogCallback is stored for those handlers to use.
 */
package app.cert.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.telrenor.esp.R;

import app.databinding.PasswordPairBinding;
import app.pass.ActionClickListener;
import callbacks.DialogCallback;
import checks.ArgumentChecksKt;

public final class CreateCertPasswordDialog {
    public final Context context;
    public final String certId;
    public final DialogCallback callback;
    public PasswordPairBinding binding;
    public AlertDialog dialog;

    public CreateCertPasswordDialog(Context context, String certId, DialogCallback callback) {
        // A null id fails here, before any view is inflated.
        ArgumentChecksKt.checkNotNullParameter("id", certId);
        this.context = context;
        this.certId = certId;
        this.callback = callback;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.ThemeOverlay_Material_Dialog_Alert);
        // The layout is inflated from the builder's themed context, so it follows the dialog
        // theme.
        LayoutInflater from = LayoutInflater.from(builder.getContext());
        PasswordPairBinding binding = (PasswordPairBinding) androidx.databinding.DataBindingUtil.inflate(from, R.layout.dialog_create_cert_password, null, false);
        ArgumentChecksKt.checkNotNullExpressionValue("inflate(LayoutInflater.from(context), null, false)", binding);
        this.binding = binding;
        builder.setView(binding.getRoot());
        builder.setCancelable(false);
        builder.setMessage(R.string.input_cert_password);
        builder.setPositiveButton(builder.getContext().getString(R.string.confirm), null);
        builder.setNegativeButton(builder.getContext().getString(R.string.cancel), new ActionClickListener(1, this));
        AlertDialog create = builder.create();
        ArgumentChecksKt.checkNotNullExpressionValue("Builder(context, android\u2026     }\n        }.create()", create);
        this.dialog = create;
    }
}
