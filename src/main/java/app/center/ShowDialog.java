/*
 * Action that carries the text of a message dialog for the centre screen. Equality and the hash
 * code depend only on the message, so two actions with the same text compare equal.
 */
package app.center;

import checks.ArgumentChecksKt;

import text.ToStrings;

public final class ShowDialog extends CertListSource {
    public final String message;

    public ShowDialog(final String msg) {
        ArgumentChecksKt.checkNotNullParameter("msg", msg);
        this.message = msg;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowDialog)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.message, ((ShowDialog)obj).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This matches equals, which compares only message.
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return ToStrings.concat(new StringBuilder("ShowDialog(msg="), this.message, ")");
    }
}
