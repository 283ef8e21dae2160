package app.cert.ui

import android.content.DialogInterface
import android.widget.RadioButton
import app.dialog.AuthChoiceListener
import app.dialog.AuthDialog
import app.main.ShowDialog
import app.main.VpnUiEvent
import com.telrenor.esp.ui.center.cert.CertStatusFragment
import com.telrenor.esp.ui.main.MainFragment
import com.telrenor.sslvpnsdk.api.CertInfoData

/**
 * Dialog button handler; [kind] selects the action:
 * 0 deletes a certificate, 1 closes the screen, anything else picks the second auth type.
 */
class DialogClickHandler(
    private val owner: Any?,
    private val kind: Int,
    private val target: Any?
) : DialogInterface.OnClickListener {

    /**
     * The index of the pressed button is ignored; only kind decides the action.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // owner and target must match kind's expected types, or these casts throw
                // ClassCastException.
                val fragment = owner as CertStatusFragment
                val data = target as CertInfoData

                val viewModel = fragment.viewModel
                val certType = data.certType
                val loader = viewModel.loginModule
                val certId = data.certId
                // certType 0 goes through the public delete; every other type uses the private
                // delete.
                if (certType == 0) {
                    // Busy is signalled here, and this handler never clears it.
                    loader.callback.notifyLoginState(true)
                    loader.certApi.certPublicDelete(0, certId)
                } else {
                    loader.callback.notifyLoginState(true)
                    loader.certApi.certPrivateDelete(certId)
                }
            }
            1 -> {
                val event = owner as VpnUiEvent
                val fragment = target as MainFragment

                // Throws for any event other than ShowDialog, and closes only when isFinish is
                // set.
                if ((event as ShowDialog).isFinish) {
                    // If the fragment is detached, activity is null and nothing happens.
                    fragment.activity?.finish()
                }
            }
            else -> {
                val authDialog = owner as AuthDialog
                val radioBtn = target as RadioButton

                (authDialog.authListener as AuthChoiceListener).selectAuthType(if (radioBtn.isChecked) 1 else 2)
            }
        }
    }
}
