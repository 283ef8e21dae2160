package app.center

import kotlinx.coroutines.CoroutineScope

import com.telrenor.esp.ui.center.CenterViewModel

class CertListCollector(
    private val viewModel: CenterViewModel,
    private val source: CertListSource
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Hands the source to the view model's certificate events, which CenterStartCollector
     * collects.
     */
    suspend fun run() {
        this.viewModel.mutableCertEvents.emit(this.source)
    }
}
