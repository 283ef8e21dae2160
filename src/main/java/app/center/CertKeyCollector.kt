package app.center

import com.telrenor.esp.ui.center.CenterViewModel

class CertKeyCollector(
    private val viewModel: CenterViewModel,
    private val source: QrRegister
) {
    /**
     * Hands the source to the view model's OTP event stream for its collectors.
     */
    suspend fun run() {
        this.viewModel.mutableOtpEvents.emit(this.source)
    }
}
