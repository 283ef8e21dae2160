package app.vpn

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
