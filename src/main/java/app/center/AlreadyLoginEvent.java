/*
 * Immutable event carrying the error message for the already-login code;
 * CenterEventHandler.onError builds it and passes it to CenterViewModel.submitLogin. Equality and
 * hash depend only on msg, so two events with the same text are equal.
 */
package app.center;

import checks.ArgumentChecksKt;

import text.ToStrings;

public final class AlreadyLoginEvent extends CertItemSource {
    public final String msg;

    @Override
    public final String toString() {
        return ToStrings.concat(new StringBuilder("AlreadyLogin(msg="), this.msg, ")");
    }

    public AlreadyLoginEvent(String msg) {
        super();
        ArgumentChecksKt.checkNotNullParameter("msg", msg);
        this.msg = msg;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlreadyLoginEvent)) {
            return false;
        }
        return ArgumentChecksKt.areEqual(this.msg, ((AlreadyLoginEvent) obj).msg);
    }

    @Override
    public final int hashCode() {
        return this.msg.hashCode();
    }
}
