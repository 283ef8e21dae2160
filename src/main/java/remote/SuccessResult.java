/*
 * Success variant of ApiResult that holds the parsed data, which may be null. Equality compares
 * the data, and a null payload hashes to 0, so equal results share a hash.
 */
package remote;

import checks.ArgumentChecksKt;

public final class SuccessResult<T> extends ApiResult<T> {
    public final T data;

    public SuccessResult(T obj) {
        this.data = obj;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        return ArgumentChecksKt.areEqual(this.data, successResult.data);
    }

    public final int hashCode() {
        Object obj = this.data;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
