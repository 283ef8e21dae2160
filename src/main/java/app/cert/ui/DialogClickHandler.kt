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
 * Dialog button handler; [typeCode] selects the action:
 * 0 deletes a certificate, 1 closes the screen, anything else picks the second auth type.
 */
class DialogClickHandler(
    private val param1: Any?,
    private val typeCode: Int,
    private val param2: Any?
) : DialogInterface.OnClickListener {

    /**
     * The pressed button index i is ignored; only typeCode decides the action.
     */
    override fun onClick(view: DialogInterface?, i: Int) {
        when (typeCode) {
            0 -> {
                // param1 and param2 must match typeCode's expected types, or these casts throw
                // ClassCastException.
                val fragment = param1 as CertStatusFragment
                val data = param2 as CertInfoData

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
                val event = param1 as VpnUiEvent
                val fragment = param2 as MainFragment

                // Throws for any event other than ShowDialog, and closes only when isFinish is
                // set.
                if ((event as ShowDialog).isFinish) {
                    // If the fragment is detached, activity is null and nothing happens.
                    fragment.activity?.finish()
                }
            }
            else -> {
                val dialog = param1 as AuthDialog
                val radioBtn = param2 as RadioButton

                (dialog.authListener as AuthChoiceListener).selectAuthType(if (radioBtn.isChecked) 1 else 2)
            }
        }
    }
}
