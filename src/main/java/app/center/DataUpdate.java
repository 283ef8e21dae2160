/*
 * Same list wrapper as CheckedDataUpdate but a CertSettingsSource subtype, with equality, hash and
 * text form all taken from data.
 */
package app.center;

import java.util.ArrayList;

import checks.ArgumentChecksKt;

public final class DataUpdate extends CertSettingsSource {
    public final ArrayList data;

    public DataUpdate(ArrayList data) {
        // data is not null-checked: a null list is stored, toString then prints null and hashCode
        // throws NullPointerException.
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataUpdate)) {
            return false;
        }
        DataUpdate other = (DataUpdate) obj;
        return ArgumentChecksKt.areEqual(this.data, other.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Update(data=" + this.data + ")";
    }
}
