/*
 * Wraps the private shared-preferences file named BLUEMAX-ESP and stores string values in it by
 * key.
 */
package app.pass;

import android.content.Context;
import android.content.SharedPreferences;

import checks.ArgumentChecksKt;

public final class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLUEMAX-ESP", Context.MODE_PRIVATE);
        ArgumentChecksKt.checkNotNullExpressionValue("context.getSharedPrefere\u2026SP, Context.MODE_PRIVATE)", sharedPreferences);
        this.prefs = sharedPreferences;
    }

    public final void putValue(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        // apply writes to disk in the background and returns at once; a later read in this process
        // still sees the new value.
        editor.apply();
    }
}
