/*
 * Handles a tap on a certificate row by asking for that certificate's password. The tap counts
 * only when all of these hold: the adapter is selectable, the certificate was not expired when the
 * row was bound, it is not revoked, a callback is registered, and the callback's kind is 0.
 * Otherwise nothing happens. When the tap counts, it closes the fragment's current dialog and
 * builds a CertPasswordDialog with a CertPickedAction for the certificate. It then shows the
 * dialog, installs its own confirm handler and records the dialog as the fragment's firstDialog.
 */
package app.cert.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.telrenor.esp.ui.center.cert.CertSelectFragment;
import com.telrenor.sslvpnsdk.api.CertInfoData;

import checks.ArgumentChecksKt;
import textinput.DialogButtonClick;

public final class CertSelectClickListener implements View.OnClickListener {
    public final CertAdapter adapter;
    public final boolean expired;
    public final CertInfoData certInfo;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CertAdapter certAdapter = this.adapter;
        ArgumentChecksKt.checkNotNullParameter("this$0", certAdapter);
        if (certAdapter.selectable && !this.expired) {
            CertInfoData certInfoData = this.certInfo;
            if (!certInfoData.isRevoked) {
                CertItemCallback callback = certAdapter.callback;
                if (callback != null) {
                    CertFragmentRef certFragmentRef = (CertFragmentRef) callback;
                    switch (certFragmentRef.kind) {
                        case 0:
                            CertSelectFragment certSelectFragment = (CertSelectFragment) certFragmentRef.fragment;
                            // Dismissing the previous dialog first, and overwriting firstDialog
                            // afterwards, means repeated taps on this path leave only one such
                            // dialog on screen.
                            Dialog dialog = certSelectFragment.firstDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // requireContext throws if the fragment is detached, unlike the null
                            // check used for the delete dialog.
                            CertPasswordDialog certPasswordDialog = new CertPasswordDialog(certSelectFragment.requireContext(), certInfoData, new app.cert.ui.CertPickedAction(certSelectFragment, certInfoData));
                            Dialog passwordDialog = certPasswordDialog.dialog;
                            if (passwordDialog != null) {
                                // The dialog is shown first because AlertDialog.getButton returns
                                // null until then. Replacing the positive button's listener
                                // keeps the dialog open on confirm.
                                passwordDialog.show();
                                AlertDialog alertDialog = certPasswordDialog.dialog;
                                if (alertDialog != null) {
                                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogButtonClick(6, certPasswordDialog));
                                    AlertDialog alertDialog2 = certPasswordDialog.dialog;
                                    if (alertDialog2 != null) {
                                        // Recording the dialog lets the next tap dismiss it before
                                        // another one opens.
                                        certSelectFragment.firstDialog = alertDialog2;
                                        return;
                                    } else {
                                        ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
                                        throw null;
                                    }
                                }
                                ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
                                throw null;
                            }
                            ArgumentChecksKt.throwUninitializedPropertyAccessException("dialog");
                            throw null;
                        // Other kinds ignore row taps.
                        default:
                            break;
                    }
                }
            }
        }
    }

    public CertSelectClickListener(CertAdapter adapter, boolean expired, CertInfoData certInfo) {
        this.adapter = adapter;
        this.expired = expired;
        this.certInfo = certInfo;
    }
}
