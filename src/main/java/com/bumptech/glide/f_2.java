package com.bumptech.glide;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.app.NotificationCompat;
import androidx.core.view.KeyEventDispatcher;

import com.google.android.material.color.MaterialColors;
import com.telrenor.esp.R;

public final class f_2 {
    private f_2() {
    }

    // shows a line in the ongoing status notification, with a disconnect action under label when

    // androidx KeyEventDispatcher.dispatchBeforeHierarchy: unhandled-key listeners see the key first
    public static boolean h(View root, KeyEvent event) {
        return KeyEventDispatcher.dispatchBeforeHierarchy(root, event);
    }

    // androidx KeyEventDispatcher.dispatchKeyEvent: the key through the window, then the activity
    public static boolean i(KeyEventDispatcher.Component component, View root, Window.Callback callback, KeyEvent event) {
        return KeyEventDispatcher.dispatchKeyEvent(component, root, callback, event);
    }

    // Material MaterialColors.getColor: a theme colour attribute of the view's context
    public static int k(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    // Material MaterialColors.layer: overlay at alpha over background
    public static int p(int background, float alpha, int overlay) {
        return MaterialColors.layer(background, overlay, alpha);
    }

    // shows the VPN state text in the ongoing status notification
    public static void s(Context context, String text) {
        t(context, text, null, null);
    }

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
