package traffic

import android.content.Context
import java.util.Locale

/** The tunnel's byte counts over time, for the traffic line of the status notification. */
class TrafficMonitor(val context: Context) {
    val history: MutableList<TrafficSnapshot> = ArrayList()

    // Seconds between two BYTECOUNT lines of the core, which the rates are divided by.
    val interval: Long = 1

    /** With trim, keeps only the snapshots of the last minute before this one. */
    fun record(snapshot: TrafficSnapshot, trim: Boolean) {
        if (trim) {
            history.removeAll { it.timestamp < snapshot.timestamp - 60_000 }
        }
    }

    /** "512 B", "1.5 KB", "3.2 MB" ...; a rate gets "/s". */
    fun formatBytes(bytes: Long, perSecond: Boolean): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        val text = if (unit == 0) "$bytes B" else String.format(Locale.US, "%.1f %s", value, units[unit])
        return if (perSecond) "$text/s" else text
    }
}
