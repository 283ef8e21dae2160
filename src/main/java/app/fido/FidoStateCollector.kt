package app.fido

import kotlinx.coroutines.CoroutineScope

import app.center.CenterEventCollector
import com.telrenor.esp.ui.center.fido.FidoFragment

/**
 * Returns only if otpEvents completes, so launch it in its own coroutine.
 */
class FidoStateCollector(private val fragment: FidoFragment) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = collect()


    suspend fun collect() {

        // Collects until the calling coroutine is cancelled.
        fragment.viewModel.value.otpEvents.collect(
            CenterEventCollector(3, fragment)
        )
    }
}
