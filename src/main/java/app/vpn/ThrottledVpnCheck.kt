package app.vpn

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IntegrityChecker.throttledVpnCheck() {
    val current = currentTime()
    val last = lastCheck
    if (current == last) return
    // Only re-check once interval * multiplier has passed since the last check
    if (last + interval * multiplier > current) return
    lastCheck = current
    onResult(withContext(Dispatchers.IO) {
        libraryCheck(true)
    })
}

/** The periodic check as a coroutine block, for the TIME_TICK receiver to launch. */
class ThrottledVpnCheck(
    private val checker: IntegrityChecker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checker.throttledVpnCheck()
}
