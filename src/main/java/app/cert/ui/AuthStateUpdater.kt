package app.cert.ui

import kotlinx.coroutines.CoroutineScope

import com.telrenor.esp.ui.center.CenterViewModel
import com.telrenor.esp.ui.center.cert.CertSelectFragment

class AuthStateUpdater(private val fragment: CertSelectFragment) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val viewModel: CenterViewModel = fragment.viewModel
        // For a login, pubCertUse 1 forces a refresh and privCertUse 1 turns on the validity
        // check.
        if (viewModel.forLogin) {
            viewModel.loginModule.loadCerts(viewModel.pubCertUse == 1, viewModel.privCertUse == 1)
        } else {
            // Otherwise the list is always refreshed, with no validity check.
            viewModel.loginModule.loadCerts(true, false)
        }
    }
}
