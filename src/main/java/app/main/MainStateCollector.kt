package app.main

import com.telrenor.esp.ui.main.MainFragment

class MainStateCollector(private val fragment: MainFragment) {

    /**
     * One MainEventHandler receives every eventFlow value for this collect call.
     */
    suspend fun collect() {

        // Collects until the calling coroutine is cancelled.
        fragment.viewModel.eventFlow.collect(
            MainEventHandler(fragment)
        )
    }
}
