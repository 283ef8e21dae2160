/*
 * Value wrapper around a non-null ArrayList whose equals and hashCode defer to the list. Two
 * updates are equal when their lists hold equal elements in the same order.
 */
package app.center;

import java.util.ArrayList;

import checks.ArgumentChecksKt;

public final class CheckedDataUpdate {
    public final ArrayList data;

    public CheckedDataUpdate(ArrayList data) {
        ArgumentChecksKt.checkNotNullParameter("data", data);
        // The list is kept by reference, not copied, so later changes to it alter equality and
        // hash.
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckedDataUpdate)) {
            return false;
        }
        CheckedDataUpdate other = (CheckedDataUpdate) obj;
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
