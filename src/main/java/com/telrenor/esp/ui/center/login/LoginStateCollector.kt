package com.telrenor.esp.ui.center.login

import kotlinx.coroutines.CoroutineScope

import app.center.CenterEventCollector

class LoginStateCollector(private val fragment: CenterLoginFragment) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the screens and the view model.
    override suspend fun invoke(scope: CoroutineScope) = collect()


    /**
     * Returns only if fidoEvents completes, so launch it in its own coroutine.
     */
    suspend fun collect() {

        // Collects until the calling coroutine is cancelled.
        fragment.viewModel.value.fidoEvents.collect(
            CenterEventCollector(4, fragment)
        )
    }
}
