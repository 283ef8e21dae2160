/*
 * Event for one center value, a CertItemSource subtype. The int is checked by
 * CenterKind.requireValid before it is stored, compared by value in equals, hashed through
 * Util.hashOf and shown by name through CenterKind.nameOf.
 */
package app.center;

import common.Util;
import kinds.CenterKind;

public final class LoginEvent extends CertItemSource {
    public final int center;

    public LoginEvent(int center) {
        super();
        CenterKind.requireValid("center", center);
        this.center = center;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginEvent)) {
            return false;
        }
        return this.center == ((LoginEvent) obj).center;
    }

    @Override
    public final int hashCode() {
        return Util.hashOf(this.center);
    }

    @Override
    public final String toString() {
        return "Login(center=" + CenterKind.nameOf(this.center) + ")";
    }
}
