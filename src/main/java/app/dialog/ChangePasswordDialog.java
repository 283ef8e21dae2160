/*
 * Builds a non-cancelable change-password dialog for one user id and keeps the binding, context
 * and result callback next to it for the button handlers. The dialog is only created here, not
 * shown. The confirm button gets no listener here, while cancel goes to an ActionClickListener
 * that receives this object.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.telrenor.esp.R;

import app.databinding.InputFieldsBinding;

import checks.ArgumentChecksKt;

import app.pass.ActionClickListener;

public final class ChangePasswordDialog {
    public AlertDialog dialog;
    public final String userId;
    public InputFieldsBinding binding;
    public final Context context;
    public final MainResultHandler callback;

    public ChangePasswordDialog(Context context, String id, MainResultHandler callback) {
        // A null id fails here, before any view is built.
        ArgumentChecksKt.checkNotNullParameter("id", id);
        this.context = context;
        this.userId = id;
        this.callback = callback;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.ThemeOverlay_Material_Dialog_Alert);
        // Inflating from the builder's context applies the Material alert overlay to the form's
        // views as well.
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        InputFieldsBinding inflate = (InputFieldsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_change_password, null, false);
        ArgumentChecksKt.checkNotNullExpressionValue("inflate(LayoutInflater.from(context), null, false)", inflate);
        this.binding = inflate;

        builder.setTitle(R.string.change_password);
        androidx.databinding.ViewDataBinding binding = this.binding;
        if (binding != null) {
            builder.setView(binding.getRoot());
            builder.setCancelable(false);
            // With a null listener, the confirm button only dismisses the dialog.
            builder.setPositiveButton(builder.getContext().getString(R.string.confirm), null);
            builder.setNegativeButton(builder.getContext().getString(R.string.cancel), new ActionClickListener(5, this));
            AlertDialog create = builder.create();
            ArgumentChecksKt.checkNotNullExpressionValue("Builder(context, android\u2026     }\n        }.create()", create);
            this.dialog = create;
        } else {
            ArgumentChecksKt.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
