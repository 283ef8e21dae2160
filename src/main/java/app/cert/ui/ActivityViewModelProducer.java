package app.cert.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * What a screen's activity-scoped view model is made from; kind selects it, owner is the fragment.
 */
public final class ActivityViewModelProducer<T> implements Function0<T> {
    public final int kind;
    public final Object owner;

    public ActivityViewModelProducer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T invoke() {
        Fragment fragment = (Fragment) owner;
        switch (kind) {
            case 1:
            case 3:
            case 13:
            case 19:
                // The store of the certificate, main and connected screens' view model: their activity's.
                return (T) fragment.requireActivity().getViewModelStore();
            default:
                // Its factory (kinds 2, 4, 14 and 20): the activity's default one.
                return (T) fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
