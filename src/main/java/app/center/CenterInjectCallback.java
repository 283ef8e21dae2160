package app.center;

import com.telrenor.esp.ui.center.CenterActivity;

import context.ContextListener;

public final class CenterInjectCallback implements ContextListener {
    public final CenterBaseActivity activity;

    public CenterInjectCallback(final CenterActivity activity) {
        this.activity = activity;
    }

    // Runs the injection once, the first time the context becomes available.
    @Override
    public final void onContextAvailable() {
        final CenterBaseActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before the component lookup, so a repeated callback never runs the
            // injection twice.
            activity.injected = true;
            final CenterActivityInjector injector = (CenterActivityInjector)activity.generatedComponent();
            final CenterActivity centerActivity = (CenterActivity)activity;
            // getClass() throws NullPointerException if the component is null. The cast above
            // throws if the component is not a CenterActivityInjector.
            injector.getClass();
        }
    }
}
