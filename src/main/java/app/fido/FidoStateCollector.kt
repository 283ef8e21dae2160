package app.fido

import androidx.databinding.i_2
import com.telrenor.esp.ui.center.fido.FidoFragment

/**
 * Returns only if otpEvents completes, so launch it in its own coroutine.
 */
class FidoStateCollector(private val fragment: FidoFragment) {

    suspend fun collect() {

        // Collects until the calling coroutine is cancelled.
        fragment.viewModel.value.otpEvents.collect(
            i_2(3, fragment)
        )
    }
}
