package handler

/** Runs the management socket's reader on a thread of its own. */
class ManagementThread(private val block: () -> Any?) : Thread() {
    override fun run() {
        block()
    }
}
