/*
 * VPN event carrying a raw list of permissions, compared and hashed through that list.
 */
package app.main;

import java.util.List;

import checks.ArgumentChecksKt;

public final class UsesPermission extends VpnEvent {
    public final List permissions;

    public UsesPermission(List permissions) {
        super();
        ArgumentChecksKt.checkNotNullParameter("permissions", permissions);
        // The list reference is stored as given, so changing the list afterwards changes this
        // event's equality and hash.
        this.permissions = permissions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsesPermission)) {
            return false;
        }
        UsesPermission usesPermission = (UsesPermission) obj;
        return ArgumentChecksKt.areEqual(this.permissions, usesPermission.permissions);
    }

    @Override
    public final int hashCode() {
        // Under the List contract the hash depends on element order, so [a, b] and [b, a] usually
        // hash differently.
        return this.permissions.hashCode();
    }

    @Override
    public final String toString() {
        return "UsesPermission(permissions=" + this.permissions + ')';
    }
}
