package viewmodel;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.d1_2;

import v0.f_2;

import x0.q_2;

/**
 * kind is fixed at construction and picks the model type. The requested class is never checked.
 */
public final class ViewModelFactory implements d1_2 {

    // 0 creates a StoreViewModel, anything else a q_2
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override // androidx.lifecycle.d1_2
    public final a1_2 a(Class modelClass) {
        switch (this.kind) {
            case 0:
                return new StoreViewModel();
            default:
                return new q_2();
        }
    }

    @Override // androidx.lifecycle.d1_2
    public final a1_2 b(Class modelClass, f_2 creationExtras) {
        switch (this.kind) {
            case 0:
                return a(modelClass);
            default:
                return a(modelClass);
        }
    }
}
