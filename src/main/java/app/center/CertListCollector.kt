package app.center

import com.telrenor.esp.ui.center.CenterViewModel

class CertListCollector(
    private val viewModel: CenterViewModel,
    private val source: CertListSource
) {
    /**
     * Hands the source to the view model's certificate events, which CenterStartCollector
     * collects.
     */
    suspend fun run() {
        this.viewModel.mutableCertEvents.emit(this.source)
    }
}
