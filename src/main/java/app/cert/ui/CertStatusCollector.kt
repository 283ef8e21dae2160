package app.cert.ui

import androidx.databinding.i_2
import com.telrenor.esp.ui.center.cert.CertStatusFragment

class CertStatusCollector(private val fragment: CertStatusFragment) {
    suspend fun run() {
        // Suspends while collecting login events, each handled for this fragment.
        fragment.viewModel.loginEvents
            .collect(i_2(2, fragment))
    }
}
