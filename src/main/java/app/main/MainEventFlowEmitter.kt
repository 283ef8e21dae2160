/*
 * Each call emits the same fixed VpnCommand into the view model's navChannel.
 */
package app.main

import com.telrenor.esp.ui.main.MainViewModel

class MainEventFlowEmitter(private val model: MainViewModel, private val value: VpnCommand) {

    suspend operator fun invoke() {
        model.navChannel.emit(value)
    }
}
