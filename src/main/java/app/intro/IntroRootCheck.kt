package app.intro

import app.pass.ActionClickListener
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.telrenor.esp.R
import com.telrenor.esp.ui.main.intro.IntroFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun checkRoot(fragment: IntroFragment) {
    val rooted = withContext(Dispatchers.IO) {
        fragment.isRooted()
    }

    // A rooted device gets an error dialog and never navigates to the main screen.
    if (rooted) {
        fragment.firstDialog?.dismiss()
        // With no context, no dialog is built and firstDialog is left null.
        fragment.firstDialog = fragment.context?.let {
            c_2.e0(
                it,
                fragment.getString(R.string.rooting_device_error),
                ActionClickListener(3, fragment),
            )
        }
    } else {
        // The intro stays a second before the main screen.
        delay(1000)
        e_2.l(fragment).navigate(R.id.action_intro_to_main)
    }
}
