/*
 * Checks native library hashes from an encrypted JSON asset against expectedHash, skipping entries
 * for the ABI not in use, and returns true only when none differ. The verdict goes to finish,
 * saved results may be reported, and a failed check drops the shared time-tick receiver.
 */
package app.vpn

import android.os.Build
import app.svg.SvgDrawableDecoder
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun IntegrityChecker.libraryCheck(reportResult: Boolean): Boolean {
    // True whenever any 64-bit ABI is reported; paths naming neither ABI are always checked.
    val arch = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
    val fails = mutableListOf<String>()
    var ok = false
    try {
        val stream = context.assets.open("tmp.txt")
        val body = stream.bufferedReader().use {
            SvgDrawableDecoder.decryptAes(it.readText(), "ASSET_KEY_PLACEHOLDER")
        }
        stream.close()
        val json = JSONObject(body)
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Skip libraries that belong to the ABI not in use
            if (arch && key.contains("/lib/armeabi-v7a")) continue
            if (!arch && key.contains("/lib/arm64-v8a")) continue
            val hash = json.getString(key)
            // The comparison is case-sensitive, so a hash differing only in letter case counts as
            // a failure.
            if (!hash.equals(expectedHash(key), ignoreCase = false)) fails.add(key)
        }
        ok = fails.isEmpty()
        finish(ok, fails, reportResult)
        if (reportResult) withContext(Dispatchers.IO) { reportLoginResults() }
    } catch (e: Exception) {
        // Cancellation is passed on; a failed report keeps the hashes' verdict.
        if (e is CancellationException) throw e
        e.printStackTrace()
        return ok
    }
    try {
        val r = IntegrityChecker.receiver
        // Clearing the shared field lets registerTimeTick register a fresh receiver later; false
        // is returned only when unregistering throws.
        if (!ok && r != null) {
            context.unregisterReceiver(r)
            IntegrityChecker.receiver = null
        }
        return ok
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
