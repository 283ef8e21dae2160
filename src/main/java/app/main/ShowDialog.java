/*
 * UI event asking for a dialog with a message plus an isFinish flag; equality needs both fields to
 * match.
 */
package app.main;

import checks.ArgumentChecksKt;

public final class ShowDialog extends VpnUiEvent {
    public final boolean isFinish;
    public final String msg;

    public ShowDialog(String msg, boolean isFinish) {
        super();
        ArgumentChecksKt.checkNotNullParameter("msg", msg);
        this.msg = msg;
        this.isFinish = isFinish;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowDialog)) {
            return false;
        }
        ShowDialog showDialog = (ShowDialog) obj;
        return ArgumentChecksKt.areEqual(this.msg, showDialog.msg) && this.isFinish == showDialog.isFinish;
    }

    @Override
    public final int hashCode() {
        // Computed as the msg hash times 31 plus 1 or 0; for msg "ok" (hash 3548) with isFinish
        // true this gives 3548 × 31 + 1 = 109989.
        return (this.msg.hashCode() * 31) + (this.isFinish ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "ShowDialog(msg=" + this.msg + ", isFinish=" + this.isFinish + ')';
    }
}
