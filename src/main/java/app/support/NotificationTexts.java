package app.support;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Notification texts cut to the length a notification keeps; the cut is the builder's own,
 * which only its subclasses may call.
 */
final class NotificationTexts extends NotificationCompat.Builder {
    private NotificationTexts() {
        super((Context) null, (String) null);
    }

    static CharSequence prepare(CharSequence text) {
        return limitCharSequenceLength(text);
    }
}
