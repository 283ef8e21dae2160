package androidx.appcompat.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class c1_2 {
    private c1_2() {
    }

    // a quiet notification channel named by its id
    public static NotificationChannel e(String id) {
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW);
    }
}
