/*
 * Holds a token refresh reply as Gson builds it from JSON: an outer code string and a Result
 * holding result_code, api_token and refresh_token. Callers reach the tokens through getResult
 * followed by getApiToken or getRefreshToken, and any of these returns null when its key was
 * absent. Both classes define equals and hashCode over every field in the same order.
 */
package com.telrenor.sslvpnsdk.repository.model;

import text.ToStrings;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class DevicePortalRefreshTokenResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;

    public final Result getResult() {
        return result;
    }

    public final static class Result {

        /**
         * The result_code field has no getter, so callers cannot read it from this class.
         */
        @SerializedName("result_code")
        private Integer result_code;

        @SerializedName("api_token")
        private String api_token;

        @SerializedName("refresh_token")
        private String refresh_token;

        public final String getApiToken() {
            return api_token;
        }

        public final String getRefreshToken() {
            return refresh_token;
        }

        /**
         * Since Result is final, instanceof rejects null and every other class, and the three
         * fields must all match.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result)) return false;
            Result that = (Result) other;
            if (!ArgumentChecksKt.areEqual(result_code, that.result_code)) return false;
            if (!ArgumentChecksKt.areEqual(api_token, that.api_token)) return false;
            if (!ArgumentChecksKt.areEqual(refresh_token, that.refresh_token)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Example: result_code 0 with both tokens null gives 0, then 0, then 0, so such an
            // object hashes to 0.
            int result = result_code == null ? 0 : result_code.hashCode();
            result = 31 * result + (api_token == null ? 0 : api_token.hashCode());
            result = 31 * result + (refresh_token == null ? 0 : refresh_token.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            // The last field and the closing parenthesis are handed to ToStrings.appendAndBuild
            // instead of being appended on this builder.
            return ToStrings.appendAndBuild(new StringBuilder("Result(result_code=").append(result_code).append(", api_token=").append(api_token).append(", refresh_token="), refresh_token, ')');
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DevicePortalRefreshTokenResponse)) return false;
        DevicePortalRefreshTokenResponse that = (DevicePortalRefreshTokenResponse) other;
        if (!ArgumentChecksKt.areEqual(code, that.code)) return false;
        if (!ArgumentChecksKt.areEqual(result, that.result)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = code == null ? 0 : code.hashCode();
        // Written as this.result because the local int named result hides the field.
        result = 31 * result + (this.result == null ? 0 : this.result.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "DevicePortalRefreshTokenResponse(code=" + code + ", result=" + result + ')';
    }
}
