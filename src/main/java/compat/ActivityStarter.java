/*
 * Starts several activities as one back stack through ContextCompat and returns its result.
 */
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public final class ActivityStarter {
    /**
     * Private constructor: only the static method is used.
     */
    private ActivityStarter() {
    }

    // androidx ContextCompat.startActivities: the intents as one task stack
    public static boolean startActivities(Context context, Intent[] intents, Bundle options) {
        return ContextCompat.startActivities(context, intents, options);
    }
}
