package app.center

import kotlinx.coroutines.CoroutineScope

import com.telrenor.esp.ui.center.CenterViewModel

class CertSettingsCollector(
    private val viewModel: CenterViewModel,
    private val source: CertSettingsSource
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Emits on the view model's error events, which CertSelectCollector collects.
     */
    suspend fun run() {
        this.viewModel.mutableErrorEvents.emit(this.source)
    }
}
