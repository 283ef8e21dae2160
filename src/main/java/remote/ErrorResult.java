/*
 * Failure variant of ApiResult that carries the caught exception. Two results are equal when their
 * exceptions are equal, and the string form shows the exception.
 */
package remote;

import checks.ArgumentChecksKt;

public final class ErrorResult extends ApiResult {
    public final Exception exception;

    public ErrorResult(Exception exception) {
        this.exception = exception;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        return ArgumentChecksKt.areEqual(this.exception, errorResult.exception);
    }

    public final int hashCode() {
        // Hashes the exception itself, so exception must be non-null.
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Error(exception=" + this.exception + ")";
    }
}
