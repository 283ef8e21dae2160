package app.center

import com.telrenor.esp.ui.center.CenterViewModel

class CertItemCollector(
    private val viewModel: CenterViewModel,
    private val source: CertItemSource
) {
    /**
     * Hands the source to the view model's FIDO event stream for its collectors.
     */
    suspend fun run() {
        this.viewModel.mutableFidoEvents.emit(this.source)
    }
}
