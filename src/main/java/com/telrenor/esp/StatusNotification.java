package com.telrenor.esp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/** The ongoing notification that shows the VPN's state. */
public final class StatusNotification {
    private StatusNotification() {
    }

    // shows the VPN state text
    public static void show(Context context, String text) {
        show(context, text, null, null);
    }

    // shows the text, with a disconnect action under label when an intent is given; one
    // notification id, so each call replaces the last
    public static void show(Context context, String text, String label, PendingIntent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.channel_name_status))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (intent != null) {
            builder.addAction(0, label, intent);
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.build());
    }
}
