/*
 * Clears the app's posted notifications whenever a dialog it is attached to is dismissed.
 */
package app.main

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import com.telrenor.esp.ui.main.MainFragment

class MainDismissListener(private val fragment: MainFragment) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // context is null once the fragment is detached, so nothing is cleared then.
        fragment.context?.let { context ->
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        }
    }
}
