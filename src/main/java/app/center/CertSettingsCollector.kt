package app.center

import com.telrenor.esp.ui.center.CenterViewModel

class CertSettingsCollector(
    private val viewModel: CenterViewModel,
    private val source: CertSettingsSource
) {
    /**
     * Emits on the view model's error events, which CertSelectCollector collects.
     */
    suspend fun run() {
        this.viewModel.mutableErrorEvents.emit(this.source)
    }
}
