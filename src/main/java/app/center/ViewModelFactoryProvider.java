/*
 * Supplies either the owner activity's ViewModel store or its default ViewModel factory, as the
 * producer functions a ViewModel lookup needs. Kinds 0 and 2 make invoke return the factory; kind
 * 1 and every other kind return the store. Both getters read from the owner on each call, so
 * nothing is cached here. When the owner is a CenterBaseActivity, the factory returned is its
 * CenterViewModelFactory.
 */
package app.center;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import checks.ArgumentChecksKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final int kind;
    public final ComponentActivity owner;

    public ViewModelFactoryProvider(final ComponentActivity owner, final int kind) {
        // The argument 0 gives the lambda an arity of zero, which matches Function0.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Example: kind 2 goes to getFactory, whose default branch returns the owner's factory,
        // while kind 5 falls through to the store.
        switch (this.kind) {
            default: {
                return this.getViewModelStore();
            }
            case 2: {
                return this.getFactory();
            }
            case 1: {
                return this.getViewModelStore();
            }
            case 0: {
                return this.getFactory();
            }
        }
    }

    public final ViewModelProvider.Factory getFactory() {
        // Both branches do the same thing, so the result does not depend on kind.
        switch (this.kind) {
            default: {
                final ViewModelProvider.Factory factory = this.owner.getDefaultViewModelProviderFactory();
                ArgumentChecksKt.checkNotNullExpressionValue("defaultViewModelProviderFactory", factory);
                return factory;
            }
            case 0: {
                final ViewModelProvider.Factory factory = this.owner.getDefaultViewModelProviderFactory();
                ArgumentChecksKt.checkNotNullExpressionValue("defaultViewModelProviderFactory", factory);
                return factory;
            }
        }
    }

    public final ViewModelStore getViewModelStore() {
        // Both branches do the same thing, so the result does not depend on kind.
        switch (this.kind) {
            default: {
                final ViewModelStore store = this.owner.getViewModelStore();
                ArgumentChecksKt.checkNotNullExpressionValue("viewModelStore", store);
                return store;
            }
            case 1: {
                final ViewModelStore store = this.owner.getViewModelStore();
                ArgumentChecksKt.checkNotNullExpressionValue("viewModelStore", store);
                return store;
            }
        }
    }
}
