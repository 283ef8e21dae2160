package app.intro

import androidx.lifecycle.whenStarted
import com.telrenor.esp.ui.main.intro.IntroFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun checkRootWhenStarted(fragment: IntroFragment) {
    // The check waits for the fragment to be started, not only created.
    fragment.lifecycle.whenStarted {
        checkRoot(fragment)
    }
}

/**
 * The check above as a launch block, for the fragment's Java code.
 */
class IntroRootCheckLauncher(private val fragment: IntroFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkRootWhenStarted(fragment)
}
