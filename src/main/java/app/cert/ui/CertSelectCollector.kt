package app.cert.ui

import kotlinx.coroutines.CoroutineScope

import app.center.CenterEventCollector
import com.telrenor.esp.ui.center.cert.CertSelectFragment

class CertSelectCollector(private val fragment: CertSelectFragment) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Suspends while collecting error events, each handled for this fragment.
        fragment.viewModel.errorEvents
            .collect(CenterEventCollector(1, fragment))
    }
}
