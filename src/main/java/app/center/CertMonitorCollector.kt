package app.center

import kotlinx.coroutines.CoroutineScope

import com.telrenor.esp.ui.center.CenterViewModel

class CertMonitorCollector(
    private val viewModel: CenterViewModel,
    private val source: CheckedDataUpdate
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Emits on the view model's login events, which CertStatusCollector collects.
     */
    suspend fun run() {
        this.viewModel.mutableLoginEvents.emit(this.source)
    }
}
