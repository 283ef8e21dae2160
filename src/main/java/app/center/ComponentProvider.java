/*
 * Supplies the owner activity's default ViewModel creation extras wherever a Function0 producer is
 * expected. invoke goes through getCreationExtras, which asks the owner at the moment of the call,
 * so the result reflects the activity when invoked and not when this object was built.
 */
package app.center;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the owner's default creation extras for every kind. The switch branches are identical,
 * so kind does not change the
 * result.
 */
public final class ComponentProvider extends Lambda implements Function0 {
    public final int kind;
    public final ComponentActivity owner;

    public ComponentProvider(final ComponentActivity owner, final int kind) {
        // The argument 0 gives the lambda an arity of zero, which matches Function0.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return this.getCreationExtras();
            }
            case 0: {
                return this.getCreationExtras();
            }
        }
    }

    /**
     * Reads the extras from the owner on every call; nothing is cached in this object.
     */
    public final CreationExtras getCreationExtras() {
        switch (this.kind) {
            default: {
                return this.owner.getDefaultViewModelCreationExtras();
            }
            case 0: {
                return this.owner.getDefaultViewModelCreationExtras();
            }
        }
    }
}
