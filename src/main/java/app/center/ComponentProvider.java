package app.center;

import androidx.activity.l_2;

import extras.ViewModelExtras;

import functions.Provider;

import lambdas.ProviderBase;

/**
 * Returns owner.a() for every kind. The switch branches are identical, so kind does not change the
 * result.
 */
public final class ComponentProvider extends ProviderBase implements Provider {
    public final int kind;
    public final l_2 owner;

    public ComponentProvider(final l_2 owner, final int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return this.getComponent();
            }
            case 0: {
                return this.getComponent();
            }
        }
    }

    public final ViewModelExtras getComponent() {
        switch (this.kind) {
            default: {
                return this.owner.a();
            }
            case 0: {
                return this.owner.a();
            }
        }
    }
}
