package app.center

import com.telrenor.esp.ui.center.CenterViewModel

class CertMonitorCollector(
    private val viewModel: CenterViewModel,
    private val source: CheckedDataUpdate
) {
    /**
     * Emits on the view model's login events, which CertStatusCollector collects.
     */
    suspend fun run() {
        this.viewModel.mutableLoginEvents.emit(this.source)
    }
}
