package viewmodel;

import a1.e_2;

import androidx.lifecycle.a1_2;

import l.k_2;

public final class StoreViewModel extends a1_2 {
    /**
     * Uses kind 0 so that this factory builds StoreViewModel instances.
     */
    public static final ViewModelFactory FACTORY = new ViewModelFactory(0);
    public final k_2 store = new k_2();

    @Override // androidx.lifecycle.a1_2
    public final void b() {
        k_2 map = this.store;
        if (map.f() > 0) {
            // a non-empty store is not supported
            e_2.x(map.g(0));
            throw null;
        }
        // Every slot below l1 is set to null before l1 is reset to 0, so the array keeps no
        // references.
        int size = map.l1;
        Object[] values = map.Z;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        map.l1 = 0;
        map.X = false;
    }
}
