package app.cert.ui;

import androidx.fragment.app.c0_2;

import functions.Provider;
import lambdas.ProviderBase;
import viewmodel.ViewModelSource;

/**
 * Every kind, including unknown values, takes the same path. kind only separates instances, so a
 * new kind needs no branch unless its result must differ.
 */
public final class FragmentViewModelLazy extends ProviderBase implements Provider {
    public final int kind;
    public final c0_2 fragment;

    @Override // functions.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                return createViewModel();
            case 1:
                return createViewModel();
            case 2:
                return createViewModel();
            case 3:
                return createViewModel();
            case 4:
                return createViewModel();
            case 5:
                return createViewModel();
            case 6:
                return createViewModel();
            case 7:
                return createViewModel();
            case 8:
                return createViewModel();
            default:
                return createViewModel();
        }
    }

    public final ViewModelSource createViewModel() {
        c0_2 fragment = this.fragment;
        switch (this.kind) {
            case 0:
                return fragment.M().a();
            case 1:
                return fragment.M().a();
            case 2:
                return fragment.M().a();
            case 3:
                return fragment.M().a();
            case 4:
                return fragment.M().a();
            case 5:
                return fragment.M().a();
            case 6:
                return fragment.M().a();
            case 7:
                return fragment.M().a();
            case 8:
                return fragment.M().a();
            default:
                return fragment.M().a();
        }
    }

    public FragmentViewModelLazy(c0_2 c0_2Var, int i) {
        super(0);
        this.kind = i;
        this.fragment = c0_2Var;
    }
}
