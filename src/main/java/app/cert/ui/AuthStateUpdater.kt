package app.cert.ui

import com.telrenor.esp.ui.center.CenterViewModel
import com.telrenor.esp.ui.center.cert.CertSelectFragment

class AuthStateUpdater(private val fragment: CertSelectFragment) {
    suspend fun run() {
        val viewModel: CenterViewModel = fragment.viewModel
        // Without a cert, retryCount 1 forces a refresh and selectedIndex 1 turns on the validity
        // check.
        if (viewModel.hasNoCert) {
            viewModel.loginModule.loadCerts(viewModel.retryCount == 1, viewModel.selectedIndex == 1)
        } else {
            // Otherwise the list is always refreshed, with no validity check.
            viewModel.loginModule.loadCerts(true, false)
        }
    }
}
