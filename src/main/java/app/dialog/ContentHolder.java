package app.dialog;

import app.base.ProviderBase;

public final class ContentHolder extends ProviderBase {
    public final LoginFragment host;

    public ContentHolder(LoginFragment loginFragment) {
        super(3);
        this.host = loginFragment;
    }
}
