/*
 * Wraps the NotificationManagerCompat taken once from the given context, so callers post a
 * notification by its id through notify.
 */
package compat;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Posts the app's notifications (NotificationManagerCompat). */
public final class NotificationSender {
    private final NotificationManagerCompat manager;

    public NotificationSender(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    /**
     * Posting again under an id already shown replaces that notification instead of adding a
     * second one.
     */
    @SuppressWarnings("MissingPermission")
    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
