package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** Builds the two channels on which the VPN-disconnect notice is posted. */
object NotificationChannelHelper {
    const val DEFAULT_CHANNEL_ID = "VPN_DISCONNECT_NOTIFICATION_DEFAULT"
    const val HIGH_CHANNEL_ID = "VPN_DISCONNECT_NOTIFICATION_HIGH"

    // Registers a receiver that other apps' broadcasts may reach (the flag API 34 requires).
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    // Channels need no set-up before they are built on the API levels that have them.
    fun prepare() {}

    // the quiet channel of the ongoing VPN status, named by its id
    fun createStatusChannel(id: String) =
        NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW)

    fun createDefaultChannel(name: String) =
        NotificationChannel(DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)

    fun createHighChannel(name: String) =
        NotificationChannel(HIGH_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)

    // The notice is about the connection, so it shows on the lock screen too.
    fun configure(channel: NotificationChannel) {
        channel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
    }
}
