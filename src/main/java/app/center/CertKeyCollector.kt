package app.center

import kotlinx.coroutines.CoroutineScope

import com.telrenor.esp.ui.center.CenterViewModel

class CertKeyCollector(
    private val viewModel: CenterViewModel,
    private val source: QrRegister
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Hands the source to the view model's OTP event stream for its collectors.
     */
    suspend fun run() {
        this.viewModel.mutableOtpEvents.emit(this.source)
    }
}
