package app.center

import com.telrenor.esp.ui.center.CenterActivity
import com.telrenor.esp.ui.center.CenterViewModel

/**
 * Collects the certificate events of the activity's view model; never returns.
 */
class CenterStartCollector(private val activity: CenterActivity) {
    suspend fun run() {
        val model: CenterViewModel = activity.viewModel
        // Each certificate event goes to a CenterFlowCollector bound to this same activity.
        model.certEvents
            .collect(CenterFlowCollector(activity))
    }
}
