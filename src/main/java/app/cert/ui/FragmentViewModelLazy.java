/*
 * Supplies CreationExtras for a fragment's view model when it is invoked as a Kotlin Function0.
 * Every kind value, including any outside 0 to 8, takes the same path. invoke calls
 * getCreationExtras, which returns the default view model creation extras of the activity hosting
 * the fragment. The kind is stored, but it does not change the result.
 */
package app.cert.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelLazy extends Lambda implements Function0 {
    public final int kind;
    public final Fragment fragment;

    /**
     * This has to run while the fragment is attached, because requireActivity throws
     * IllegalStateException otherwise.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return getCreationExtras();
            case 1:
                return getCreationExtras();
            case 2:
                return getCreationExtras();
            case 3:
                return getCreationExtras();
            case 4:
                return getCreationExtras();
            case 5:
                return getCreationExtras();
            case 6:
                return getCreationExtras();
            case 7:
                return getCreationExtras();
            case 8:
                return getCreationExtras();
            default:
                return getCreationExtras();
        }
    }

    /**
     * Callers can use this directly to get a typed result instead of the Object that invoke
     * returns.
     */
    public final CreationExtras getCreationExtras() {
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 3:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 4:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 6:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 7:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 8:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    public FragmentViewModelLazy(Fragment fragment, int kind) {
        // super(0) gives the lambda an arity of zero, which matches Function0.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
