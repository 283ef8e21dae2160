/*
 * Each call emits the same fixed VpnEvent into the view model's errorChannel.
 */
package app.main

import com.telrenor.esp.ui.main.MainViewModel

class MainFlowEmitter(private val model: MainViewModel, private val value: VpnEvent) {

    suspend operator fun invoke() {
        model.errorChannel.emit(value)
    }
}
