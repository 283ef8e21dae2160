package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.q1_2;

import java.io.File;
import java.util.Set;

import checks.ArgumentChecksKt;
import loading.Loader;
import loading.LoaderFactory;
import loading.LoaderRegistry;
import media.MediaUriLoader;
import signal.CancelSignal;

/**
 * Base dispatcher for {@link BroadcastReceiver} wrappers. Subclasses supply
 * the intent filter and a single {@code onBroadcast} entrypoint.
 * <p>
 * Also carries a fragment operation and its cancel signal, and a context and
 * model class for building a loader.
 */
public abstract class ReceiverRegistration implements LoaderFactory {

    /** Registered receiver, fragment operation or context, depending on the role. */
    public Object owner;

    /** Receiver host, cancel signal or model class, depending on the role. */
    public final Object source;

    public ReceiverRegistration(Context context, Class modelClass) {
        this.owner = context;
        this.source = modelClass;
    }

    public ReceiverRegistration(q1_2 operation, CancelSignal signal) {
        this.owner = operation;
        this.source = signal;
    }

    public ReceiverRegistration(ReceiverHost host) {
        this.source = host;
    }

    /**
     * Returns the action filter used for registration.
     *
     * @return intent filter, or null to skip registration
     */
    public abstract IntentFilter createIntentFilter();

    public abstract int getRegisterFlags();

    /** Called when an intent matching the filter arrives. */
    public abstract void onBroadcast();

    /** Creates the underlying {@link BroadcastReceiver} and registers it. */
    public final void register() {
        unregister();

        IntentFilter filter = createIntentFilter();
        if (filter == null || filter.countActions() == 0) {
            // No actions to listen for
            return;
        }

        if (owner == null) {
            owner = new MultiReceiver(0, this);
        }
        ReceiverHost host = (ReceiverHost) source;
        host.context.registerReceiver((BroadcastReceiver) owner, filter);
    }

    /** Unregisters the underlying receiver if any. */
    public final void unregister() {
        Object localReceiver = owner;
        if (localReceiver == null) {
            // Receiver is already not registered
            return;
        }

        try {
            ReceiverHost host = (ReceiverHost) source;
            Context context = host.context;
            context.unregisterReceiver((BroadcastReceiver) localReceiver);
        } catch (IllegalArgumentException e) {
            // Receiver was not registered
        }
        owner = null;
    }

    // -----------------------------------------------------------------------
    // Fragment operation and cancel signal.
    // -----------------------------------------------------------------------

    public final boolean matchesState() {
        View view = ((q1_2) owner).c.N1;
        ArgumentChecksKt.checkNotNullExpressionValue("operation.fragment.mView", view);
        int visibilityOfOperationView = ArgumentChecksKt.viewState(view);
        int fragmentStateOfOperation = ((q1_2) owner).a;
        if (visibilityOfOperationView == fragmentStateOfOperation) {
            return true;
        }
        if ((visibilityOfOperationView != 2) && (fragmentStateOfOperation != 2)) {
            return true;
        }
        return false;
    }

    public final void removeSignal() {
        q1_2 operation = ((q1_2) owner);
        CancelSignal signal = (CancelSignal) source;
        operation.getClass();
        ArgumentChecksKt.checkNotNullParameter("signal", signal);
        Set set = operation.e;
        if (set.remove(signal) && set.isEmpty()) {
            operation.b();
        }
    }

    // -----------------------------------------------------------------------
    // Loader factory.
    // -----------------------------------------------------------------------

    /**
     * Builds a loader for the model class held in {@code source}, backed by
     * the registry's {@code File} and {@code Uri} loaders for that class.
     *
     * @param registry loader registry
     * @return loader for the model class
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Loader build(LoaderRegistry registry) {
        return new MediaUriLoader(
                (Context) owner,
                registry.create(File.class, (Class<Object>) source),
                registry.create(Uri.class, (Class<Object>) source),
                (Class<Object>) source
        );
    }
}
