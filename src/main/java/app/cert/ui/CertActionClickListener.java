/*
 * Handles taps on the delete and download icons of one certificate row. CertAdapter creates one
 * listener per icon on every bind and gives it the row's CertInfoData and an action code. onClick
 * reads the adapter's callback at click time and treats it as a CertFragmentRef. It acts only when
 * the kind is not 0, and then it casts the fragment to CertStatusFragment. Delete opens a
 * confirmation dialog whose confirm handler gets the same certificate. Download passes the
 * certificate id to the loader held by that fragment's view model.
 */
package app.cert.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.esp.ui.center.cert.CertStatusFragment;
import com.telrenor.sslvpnsdk.api.CertInfoData;

import app.center.CertLoader;
import checks.ArgumentChecksKt;

public final class CertActionClickListener implements View.OnClickListener {
    public final int action;
    public final CertAdapter adapter;
    public final CertInfoData certInfo;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The row data and the adapter are captured when the row is bound, so a click acts on the
        // certificate the row showed at that time. The callback, by contrast, is read when the
        // click happens, so a callback set after binding still takes effect.
        CertInfoData certInfoData = this.certInfo;
        CertAdapter certAdapter = this.adapter;
        switch (this.action) {
            case 0:
                ArgumentChecksKt.checkNotNullParameter("this$0", certAdapter);
                CertItemCallback callback = certAdapter.callback;
                // With no callback registered the tap does nothing; the download branch below
                // behaves the same way.
                if (callback != null) {
                    CertFragmentRef certFragmentRef = (CertFragmentRef) callback;
                    switch (certFragmentRef.kind) {
                        // Kind 0 gives the delete icon no behaviour; the certificate is only
                        // checked for null.
                        case 0:
                            ArgumentChecksKt.checkNotNullParameter("certInfoData", certInfoData);
                            break;
                        default:
                            // Ask for confirmation before unregistering the certificate
                            ArgumentChecksKt.checkNotNullParameter("certInfoData", certInfoData);
                            CertStatusFragment certStatusFragment = (CertStatusFragment) certFragmentRef.fragment;
                            Context context = certStatusFragment.getContext();
                            // If the fragment is no longer attached, getContext returns null and
                            // no dialog is built. Null is still written to firstDialog, which
                            // drops any earlier reference held there.
                            AlertDialog dialog = null;
                            if (context != null) {
                                String title = certStatusFragment.getString(R.string.dialog_title);
                                ArgumentChecksKt.checkNotNullExpressionValue("getString(R.string.dialog_title)", title);
                                String message = certStatusFragment.getString(R.string.certification_unreg);
                                ArgumentChecksKt.checkNotNullExpressionValue("getString(R.string.certification_unreg)", message);
                                String confirmText = certStatusFragment.getString(R.string.confirm);
                                ArgumentChecksKt.checkNotNullExpressionValue("getString(R.string.confirm)", confirmText);
                                // The confirm handler gets the fragment and the certificate, so
                                // confirming works on the same row that was tapped.
                                DialogClickHandler confirmListener = new DialogClickHandler(certStatusFragment, 0, certInfoData);
                                String cancelText = certStatusFragment.getString(R.string.cancel);
                                ArgumentChecksKt.checkNotNullExpressionValue("getString(R.string.cancel)", cancelText);
                                dialog = com.telrenor.esp.MessageDialogs.showConfirm(context, title, message, confirmText, confirmListener, cancelText, null, 32);
                            }
                            certStatusFragment.firstDialog = dialog;
                            break;
                    }
                    return;
                }
                return;
            default:
                ArgumentChecksKt.checkNotNullParameter("this$0", certAdapter);
                CertItemCallback callback2 = certAdapter.callback;
                if (callback2 != null) {
                    CertFragmentRef certFragmentRef2 = (CertFragmentRef) callback2;
                    switch (certFragmentRef2.kind) {
                        // As with delete, kind 0 ignores the download icon apart from the null
                        // check.
                        case 0:
                            ArgumentChecksKt.checkNotNullParameter("certInfoData", certInfoData);
                            break;
                        default:
                            ArgumentChecksKt.checkNotNullParameter("certInfoData", certInfoData);
                            CertStatusFragment certStatusFragment2 = (CertStatusFragment) certFragmentRef2.fragment;
                            // The certificate id comes from the row bound earlier, not from the
                            // adapter's current list. The loader's callback is told
                            // notifyLoginState(true) before certPrivateDownload is called with
                            // that id and an empty string.
                            CenterViewModel viewModel = certStatusFragment2.getViewModel();
                            int certId = certInfoData.certId;
                            CertLoader certLoader = viewModel.getLoginModule();
                            certLoader.callback.notifyLoginState(true);
                            certLoader.getCertApi().certPrivateDownload(certId, "");
                            break;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * The action:  0 asks to unregister the certificate, any other value starts the download.
     */
    public CertActionClickListener(CertAdapter adapter, CertInfoData certInfo, int action) {
        this.action = action;
        this.adapter = adapter;
        this.certInfo = certInfo;
    }
}
