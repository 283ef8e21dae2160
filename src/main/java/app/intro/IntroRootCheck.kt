/*
 * Checks whether the device is rooted while the intro screen runs. A rooted device gets an error
 * message whose button is handled by ActionClickListener action 3, and any other device moves on
 * to the main screen.
 */
package app.intro

import app.pass.ActionClickListener
import com.telrenor.esp.MessageDialogs
import androidx.navigation.fragment.NavHostFragment
import com.telrenor.esp.R
import com.telrenor.esp.ui.main.intro.IntroFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun checkRoot(fragment: IntroFragment) {
    // The check runs off the main thread, and only its result returns to the caller's context.
    val rooted = withContext(Dispatchers.IO) {
        fragment.isRooted()
    }

    if (rooted) {
        fragment.firstDialog?.dismiss()
        fragment.firstDialog = fragment.context?.let {
            MessageDialogs.showMessage(
                it,
                fragment.getString(R.string.rooting_device_error),
                ActionClickListener(3, fragment),
            )
        }
    } else {
        // The intro stays a second before the main screen.
        delay(1000)
        NavHostFragment.findNavController(fragment).navigate(R.id.action_intro_to_main)
    }
}
