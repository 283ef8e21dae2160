package app.center

import kotlinx.coroutines.CoroutineScope

import com.telrenor.esp.ui.center.CenterViewModel

class CertItemCollector(
    private val viewModel: CenterViewModel,
    private val source: CertItemSource
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Hands the source to the view model's FIDO event stream for its collectors.
     */
    suspend fun run() {
        this.viewModel.mutableFidoEvents.emit(this.source)
    }
}
