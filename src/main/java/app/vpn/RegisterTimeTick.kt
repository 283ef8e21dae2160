/*
 * Stores the interval and start time, registers one shared TIME_TICK receiver unless one already
 * exists, then runs a reporting library check on the IO dispatcher and returns its verdict.
 */
package app.vpn

import android.content.Intent
import android.content.IntentFilter
import app.dispatch.MultiReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IntegrityChecker.registerTimeTick(interval: Int): Boolean {
    this.interval = interval
    lastCheck = currentTime()
    IntegrityChecker.receiver ?: MultiReceiver(4, this).apply {
        IntegrityChecker.receiver = this
        context.registerReceiver(this, IntentFilter(Intent.ACTION_TIME_TICK))
    }
    return withContext(Dispatchers.IO) { libraryCheck(true) }
}
