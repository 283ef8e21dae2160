package androidx.fragment.app;

import kotlin.jvm.functions.Function0;

/**
 * What a screen's activity-scoped view model is made from; kind selects it, owner is the fragment.
 */
public final class m1_2 implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public m1_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        Fragment fragment = (Fragment) owner;
        switch (kind) {
            case 1:
            case 3:
            case 13:
            case 19:
                // The store of the certificate, main and connected screens' view model: their activity's.
                return fragment.requireActivity().getViewModelStore();
            default:
                // Its factory (kinds 2, 4, 14 and 20): the activity's default one.
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
