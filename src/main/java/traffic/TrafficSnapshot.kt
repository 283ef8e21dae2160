package traffic

/** The core's byte totals at one BYTECOUNT line. */
data class TrafficSnapshot(val bytesIn: Long, val bytesOut: Long, val timestamp: Long)
