package app.cert.ui

import kotlinx.coroutines.CoroutineScope

import app.center.CenterEventCollector
import com.telrenor.esp.ui.center.cert.CertStatusFragment

class CertStatusCollector(private val fragment: CertStatusFragment) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Suspends while collecting login events, each handled for this fragment.
        fragment.viewModel.loginEvents
            .collect(CenterEventCollector(2, fragment))
    }
}
