package app.vpn

import android.content.BroadcastReceiver
import android.content.Context
import app.svg.SvgDrawableDecoder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipFile

/**
 * The app's tamper check: the native libraries in the installed package must match the hashes in
 * the encrypted asset (libraryCheck). It runs at policy time, at login and then every
 * tmn_intgrt_prd minutes on TIME_TICK; a failure stops the VPN through stopAction. Its log lines
 * go to a file in the external cache, which reportLoginResults sends to the gateway.
 */
class IntegrityChecker(val context: Context, private val stopAction: () -> Unit) {
    val fileName = "integrity.log"

    /** Minutes between periodic checks, from the policy. */
    var interval = 1

    var lastCheck = 0L

    /** Milliseconds per unit of interval. */
    val multiplier = 60_000L

    fun currentTime(): Long = System.currentTimeMillis()

    /** SHA-1 (hex) of the library at this path inside the installed package; "" if it is not there. */
    fun expectedHash(path: String): String {
        ZipFile(context.applicationInfo.sourceDir).use { apk ->
            val entry = apk.entries().asSequence().firstOrNull { path.endsWith("/" + it.name) || path == it.name }
                ?: return ""
            return SvgDrawableDecoder.toHex(SvgDrawableDecoder.sha1(apk.getInputStream(entry).use { it.readBytes() }))
        }
    }

    /** Logs the outcome: one line, or one line per library that failed. */
    fun finish(ok: Boolean, fails: List<String>, report: Boolean) {
        val mode = if (report) "login" else "policy"
        if (ok) writeLog("[integrity] $mode check ok ${timestamp()}\n")
        else fails.forEach { writeLog("[integrity] $mode check fail $it ${timestamp()}\n") }
    }

    fun onResult(ok: Boolean) {
        if (!ok) stopAction()
    }

    @Synchronized
    fun writeLog(text: String) {
        File(context.externalCacheDir, fileName).appendText(text)
    }

    companion object {
        /** The TIME_TICK receiver of the periodic check, while one is registered. */
        var receiver: BroadcastReceiver? = null

        fun timestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    }
}
