package app.lanrira

import app.main.VpnDisconnected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.coroutines.Continuation

/**
 * Runs with the connected screen's view: when the VPN drops, the dialog the screen has open (user
 * info or logout) closes, as its action would reach a session that is gone.
 */
class LanriRaCoroutine(private val fragment: LanriRaFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.filterIsInstance<VpnDisconnected>().collect { fragment.firstDialog?.dismiss() }
    }
}
