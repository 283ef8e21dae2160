package com.bumptech.glide;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.telrenor.esp.R;

public final class f_2 {
    private f_2() {
    }

    // shows the VPN state text in the ongoing status notification
    public static void s(Context context, String text) {
        t(context, text, null, null);
    }

    // shows a line in the ongoing status notification, with a disconnect action under label when
    // an intent is given; one notification id, so each call replaces the last
    public static void t(Context context, String text, String label, PendingIntent intent) {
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
