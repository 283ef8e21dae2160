/*
 * UI event holding one visibility flag, with value equality on that flag.
 */
package app.main;

public final class ShowProgress extends VpnUiEvent {
    public final boolean visible;

    public ShowProgress(boolean visible) {
        super();
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowProgress)) {
            return false;
        }
        return this.visible == ((ShowProgress) obj).visible;
    }

    @Override
    public final int hashCode() {
        // Only two hash values exist, 1 for visible and 0 for hidden, consistent with equals.
        return this.visible ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ShowProgress(visible=" + this.visible + ')';
    }
}
