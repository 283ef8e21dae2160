package app.main

import app.cert.ui.DialogClickHandler
import com.telrenor.esp.MessageDialogs
import com.telrenor.esp.ui.main.MainFragment
import kotlinx.coroutines.flow.FlowCollector
import mainscreen.StatusBinder

/**
 * Shows the view model's events on the main screen: message dialogs, the progress spinner, the
 * pages that follow the VPN state and the disconnect notice.
 */
class MainEventHandler(private val fragment: MainFragment) : FlowCollector<VpnUiEvent> {

    override suspend fun emit(value: VpnUiEvent) {
        val context = fragment.context ?: return
        when (value) {
            is ShowDialog -> showMessage(value.msg, DialogClickHandler(value, 1, fragment))
            is ShowProgress -> {
                fragment.secondDialog?.dismiss()
                fragment.secondDialog = if (value.visible) MessageDialogs.showProgress(context) else null
            }
            is VpnDisconnected -> {
                fragment.showDisconnectNotification(value.msg)
                showMessage(value.msg, null)
            }
            is Stop -> (fragment.statusBinder.value as StatusBinder).bind(fragment.viewModel.vpnActive)
        }
    }

    // One message at a time; closing it clears the app's notifications too.
    private fun showMessage(msg: String, okListener: DialogClickHandler?) {
        fragment.firstDialog?.dismiss()
        fragment.firstDialog = MessageDialogs.showMessage(fragment.requireContext(), msg, okListener).apply {
            setOnDismissListener(MainDismissListener(fragment))
        }
    }
}
