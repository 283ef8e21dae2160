package hooks;

import android.app.Activity;

import androidx.lifecycle.ReportFragment;

public final class ActivityHooks {
    private ActivityHooks() {
    }

    // androidx ReportFragment.injectIfNeededIn: the activity's lifecycle events reach its owner
    public static void install(Activity activity) {
        ReportFragment.injectIfNeededIn(activity);
    }
}
