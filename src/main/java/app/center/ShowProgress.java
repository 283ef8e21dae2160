/*
 * Action telling the centre screen to show or hide its progress dialog. Equality depends only on
 * visible, and the hash code is 1 for true and 0 for false.
 */
package app.center;

public final class ShowProgress extends CertListSource {
    public final boolean visible;

    public ShowProgress(final boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowProgress)) {
            return false;
        }
        if (this.visible != ((ShowProgress)obj).visible) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.visible ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ShowProgress(visible=" + this.visible + ")";
    }
}
