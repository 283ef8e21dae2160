/*
 * Applies UI actions from a flow to a CenterActivity. A ShowDialog replaces the activity's message
 * dialog, and a ShowProgress replaces its progress dialog. Each branch dismisses the dialog it
 * owns before it may show another, so this collector leaves at most one of each open. Other
 * CertListSource subtypes pass through with no effect.
 */
package app.center;

import android.app.Dialog;


import com.telrenor.esp.ui.center.CenterActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import text.StringUtils;

import kotlin.Unit;

public final class CenterFlowCollector implements FlowCollector {
    public final CenterActivity activity;

    public CenterFlowCollector(final CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(final Object value, final Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything that is not a
        // CertListSource.
        final CertListSource action = (CertListSource)value;
        if (action instanceof ShowDialog) {
            final CenterActivity activity = this.activity;
            final Dialog firstDialog = activity.firstDialog;
            if (firstDialog != null) {
                firstDialog.dismiss();
            }
            final String message = ((ShowDialog)action).message;
            // A blank message only closes the previous dialog: no new one is shown, and
            // firstDialog keeps the reference to the dismissed dialog.
            if (!StringUtils.isBlank(message)) {
                activity.firstDialog = com.telrenor.esp.MessageDialogs.showMessage(activity, message);
            }
        }
        else if (action instanceof ShowProgress) {
            final CenterActivity activity = this.activity;
            final Dialog secondDialog = activity.secondDialog;
            if (secondDialog != null) {
                secondDialog.dismiss();
            }
            // A ShowProgress(false) works like a hide: the old progress dialog is dismissed and
            // nothing replaces it.
            if (((ShowProgress)action).visible) {
                activity.secondDialog = com.telrenor.esp.MessageDialogs.showProgress(activity);
            }
        }
        // Returning Unit means emit completes without suspending.
        return Unit.INSTANCE;
    }
}
