package app.center;

import androidx.activity.l_2;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.g1_2;

import checks.ArgumentChecksKt;

import functions.Provider;

import lambdas.ProviderBase;

/**
 * Kinds 0 and 2 yield the owner's default view model factory. Every other kind, including 1,
 * yields its view model store.
 */
public final class ViewModelFactoryProvider extends ProviderBase implements Provider {
    public final int kind;
    public final l_2 owner;

    public ViewModelFactoryProvider(final l_2 owner, final int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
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

    public final d1_2 getFactory() {
        switch (this.kind) {
            default: {
                final d1_2 factory = this.owner.m();
                // A null factory from the owner fails immediately, with the expression text as the
                // message.
                ArgumentChecksKt.checkExpressionNotNull("defaultViewModelProviderFactory", factory);
                return factory;
            }
            case 0: {
                final d1_2 factory2 = this.owner.m();
                ArgumentChecksKt.checkExpressionNotNull("defaultViewModelProviderFactory", factory2);
                return factory2;
            }
        }
    }

    /**
     * Both branches behave the same, so kind does not change what is returned here.
     */
    public final g1_2 getViewModelStore() {
        switch (this.kind) {
            default: {
                final g1_2 store = this.owner.g();
                ArgumentChecksKt.checkExpressionNotNull("viewModelStore", store);
                return store;
            }
            case 1: {
                final g1_2 store2 = this.owner.g();
                ArgumentChecksKt.checkExpressionNotNull("viewModelStore", store2);
                return store2;
            }
        }
    }
}
