/*
 * Each call emits the same fixed VpnUiEvent into the view model's eventChannel.
 */
package app.main

import com.telrenor.esp.ui.main.MainViewModel

class MainStateFlowEmitter(private val model: MainViewModel, private val value: VpnUiEvent) {

    suspend operator fun invoke() {
        model.eventChannel.emit(value)
    }
}
