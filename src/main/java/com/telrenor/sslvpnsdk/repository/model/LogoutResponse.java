/*
 * Holds a decoded logout reply: a string code and a nested Result with a single id, each tied to
 * its JSON key by @SerializedName. Neither class has getters, so the values can only be seen
 * through equals, hashCode and toString.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class LogoutResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;

    public static final class Result {

        @SerializedName("id")
        private String id;

        @Override
        public String toString() { return "Result(id=" + id + ')'; }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result)) return false;

            Result result = (Result) other;
            if (!ArgumentChecksKt.areEqual(id, result.id)) return false;
            return true;
        }

        @Override
        public int hashCode() { return this.id == null ? 0 : this.id.hashCode(); }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LogoutResponse)) return false;

        LogoutResponse response = (LogoutResponse) other;
        if (!ArgumentChecksKt.areEqual(code, response.code)) return false;
        if (!ArgumentChecksKt.areEqual(result, response.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // This uses the same 31-multiplier chain as the other responses, so a null code and a null
        // result give 0.
        int result = code == null ? 0 : code.hashCode();
        result = result * 31 + (this.result == null ? 0 : this.result.hashCode());
        return result;
    }

    @Override
    public String toString() { return "LogoutResponse(code=" + code + ", result=" + result + ")"; }
}
