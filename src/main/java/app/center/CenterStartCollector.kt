package app.center

import kotlinx.coroutines.CoroutineScope

import com.telrenor.esp.ui.center.CenterActivity
import com.telrenor.esp.ui.center.CenterViewModel

/**
 * Collects the certificate events of the activity's view model; never returns.
 */
class CenterStartCollector(private val activity: CenterActivity) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val model: CenterViewModel = activity.viewModelProvider.value
        // Each certificate event goes to a CenterFlowCollector bound to this same activity.
        model.certEvents
            .collect(CenterFlowCollector(activity))
    }
}
