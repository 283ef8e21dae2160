package app.cert.ui

import androidx.databinding.i_2
import com.telrenor.esp.ui.center.cert.CertSelectFragment

class CertSelectCollector(private val fragment: CertSelectFragment) {
    suspend fun run() {
        // Suspends while collecting error events, each handled for this fragment.
        fragment.viewModel.errorEvents
            .collect(i_2(1, fragment))
    }
}
