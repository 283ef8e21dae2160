/*
 * Gson model of the device portal login reply: a code string and a nested Result with token data,
 * namely the api token, refresh token, issue date and expiry. Result also holds endpoint strings
 * for token refresh and logout, a policy check value, a policy version and a result code.
 * api_token and refresh_token are the only fields with setters, so a caller can replace the tokens
 * on a reply it holds. Both classes define value equality over all fields and build their hashes
 * with the factor 31. Result's hash reads the token fields, so tokens must not change while the
 * object is a key in a hash-based collection.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * The outer code field is compared and hashed but has no getter.
 */
public final class DevicePortalLoginResponse {

    @SerializedName("code")
    private String code;
    @SerializedName("result")
    private Result result;

    /**
     * Null when the reply carried no result object.
     */
    public final Result getResult() {
        return result;
    }

    /**
     * Null and other types fail the instanceof check; code is compared before result.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevicePortalLoginResponse)) {
            return false;
        }
        DevicePortalLoginResponse that = (DevicePortalLoginResponse) obj;
        if (!Intrinsics.areEqual(code, that.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, that.result)) {
            return false;
        }
        return true;
    }

    /**
     * nullHash stays 0 throughout, so a null result adds nothing. Example: code "ab" with a null
     * result gives 3105 * 31 = 96255.
     */
    public int hashCode() {
        int nullHash = 0;
        int codeHash;
        String codeValue = code;
        if (codeValue == null) {
            codeHash = 0;
        } else {
            codeHash = codeValue.hashCode();
        }
        int resultHash;
        Result resultValue = result;
        if (resultValue == null) {
            resultHash = nullHash;
        } else {
            resultHash = resultValue.hashCode();
        }
        return (codeHash * 31) + resultHash;
    }

    public String toString() {
        return "DevicePortalLoginResponse(code=" + code + ", result=" + result + ')';
    }

    /**
     * equals, hashCode and toString all visit the fields as desc, expire_in, policy_version,
     * result_code, addclient, api_token, refresh_token, issue_date, current_time,
     * device_policy_check, refresh_token_api, logout_api, which differs from declaration order.
     */
    public static final class Result {

        @SerializedName("addclient")
        private Integer addclient;

        @SerializedName("api_token")
        private String api_token;

        @SerializedName("current_time")
        private String current_time;

        @SerializedName("desc")
        private String desc;

        @SerializedName("device_policy_check")
        private String device_policy_check;

        @SerializedName("expire_in")
        private Integer expire_in;

        @SerializedName("issue_date")
        private String issue_date;

        @SerializedName("refresh_token")
        private String refresh_token;

        @SerializedName("result_code")
        private Integer result_code;

        @SerializedName("policy_version")
        private Integer policy_version;

        @SerializedName("refresh_token_api")
        private String refresh_token_api;

        @SerializedName("logout_api")
        private String logout_api;

        /**
         * Returns the current value, which setApiToken may have replaced after Gson filled it.
         */
        public final String getApiToken() {
            return this.api_token;
        }

        public final String getDevicePolicyCheck() {
            return this.device_policy_check;
        }

        public final String getLogoutApi() {
            return this.logout_api;
        }

        public final String getRefreshToken() {
            return this.refresh_token;
        }

        public final String getRefreshTokenApi() {
            return this.refresh_token_api;
        }

        /**
         * Returns false at the first differing field, so two results that differ only in a token
         * are unequal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result that = (Result) obj;
            if (!Intrinsics.areEqual(desc, that.desc)) {
                return false;
            }
            if (!Intrinsics.areEqual(expire_in, that.expire_in)) {
                return false;
            }
            if (!Intrinsics.areEqual(policy_version, that.policy_version)) {
                return false;
            }
            if (!Intrinsics.areEqual(result_code, that.result_code)) {
                return false;
            }
            if (!Intrinsics.areEqual(addclient, that.addclient)) {
                return false;
            }
            if (!Intrinsics.areEqual(api_token, that.api_token)) {
                return false;
            }
            if (!Intrinsics.areEqual(refresh_token, that.refresh_token)) {
                return false;
            }
            if (!Intrinsics.areEqual(issue_date, that.issue_date)) {
                return false;
            }
            if (!Intrinsics.areEqual(current_time, that.current_time)) {
                return false;
            }
            if (!Intrinsics.areEqual(device_policy_check, that.device_policy_check)) {
                return false;
            }
            if (!Intrinsics.areEqual(refresh_token_api, that.refresh_token_api)) {
                return false;
            }
            if (!Intrinsics.areEqual(logout_api, that.logout_api)) {
                return false;
            }
            return true;
        }

        /**
         * Boxed and null when the key is missing; unboxing null into an int throws
         * NullPointerException.
         */
        public final Integer getResultCode() {
            return result_code;
        }

        /**
         * Changes what equals and hashCode return for this object; a null argument is accepted and
         * later hashes as 0.
         */
        public final void setApiToken(String apiToken) {
            api_token = apiToken;
        }

        /**
         * Same effect on equality and hashing as setApiToken, here for refresh_token.
         */
        public final void setRefreshToken(String refreshToken) {
            refresh_token = refreshToken;
        }

        /**
         * Starts from descHash and applies h * 31 + next for each field in the equals order; int
         * overflow wraps around.
         */
        public int hashCode() {
            int logoutApiHash = 0;

            int descHash;
            String descValue = desc;
            if (descValue == null) {
                descHash = 0;
            } else {
                descHash = descValue.hashCode();
            }

            int expireInHash;
            Integer expireIn = expire_in;
            if (expireIn == null) {
                expireInHash = 0;
            } else {
                expireInHash = expireIn.hashCode();
            }

            int policyVersionHash;
            Integer policyVersion = policy_version;
            if (policyVersion == null) {
                policyVersionHash = 0;
            } else {
                policyVersionHash = policyVersion.hashCode();
            }

            int resultCodeHash;
            Integer resultCode = result_code;
            if (resultCode == null) {
                resultCodeHash = 0;
            } else {
                resultCodeHash = resultCode.hashCode();
            }

            int addclientHash;
            Integer addclientValue = addclient;
            if (addclientValue == null) {
                addclientHash = 0;
            } else {
                addclientHash = addclientValue.hashCode();
            }

            int apiTokenHash;
            String apiToken = api_token;
            if (apiToken == null) {
                apiTokenHash = 0;
            } else {
                apiTokenHash = apiToken.hashCode();
            }


            int refreshTokenHash;
            String refreshToken = refresh_token;
            if (refreshToken == null) {
                refreshTokenHash = 0;
            } else {
                refreshTokenHash = refreshToken.hashCode();
            }

            int issueDateHash;
            String issueDate = issue_date;
            if (issueDate == null) {
                issueDateHash = 0;
            } else {
                issueDateHash = issueDate.hashCode();
            }


            int currentTimeHash;
            String currentTime = current_time;
            if (currentTime == null) {
                currentTimeHash = 0;
            } else {
                currentTimeHash = currentTime.hashCode();
            }

            int devicePolicyCheckHash;
            String devicePolicyCheck = device_policy_check;
            if (devicePolicyCheck == null) {
                devicePolicyCheckHash = 0;
            } else {
                devicePolicyCheckHash = devicePolicyCheck.hashCode();
            }


            int refreshTokenApiHash;
            String refreshTokenApi = refresh_token_api;
            if (refreshTokenApi == null) {
                refreshTokenApiHash = 0;
            } else {
                refreshTokenApiHash = refreshTokenApi.hashCode();
            }

            // Example: with only logout_api set to "a" the hash is 97. logoutApiHash stays 0 when logout_api
            // is null.
            String logoutApi = logout_api;
            if (logoutApi != null) {
                logoutApiHash = logoutApi.hashCode();
            }

            // There are twelve terms, so descHash is scaled by 31^11 and wraps, while only
            // logoutApiHash enters unscaled.
            return ((((((((((descHash * 31 + expireInHash) * 31 + policyVersionHash) * 31 + resultCodeHash) * 31 + addclientHash) * 31 + apiTokenHash) * 31 + refreshTokenHash) * 31 + issueDateHash) * 31 + currentTimeHash) * 31 + devicePolicyCheckHash) * 31 + refreshTokenApiHash) * 31 + logoutApiHash;

        }

        /**
         * Lists the fields in the same order as equals, token values included.
         */
        public String toString() {
            return "Result(desc=" + desc + ", expire_in=" + expire_in + ", policy_version=" + policy_version + ", result_code=" + result_code + ", addclient=" + addclient + ", api_token=" + api_token + ", refresh_token=" + refresh_token + ", issue_date=" + issue_date + ", current_time=" + current_time + ", device_policy_check=" + device_policy_check + ", refresh_token_api=" + refresh_token_api + ", logout_api=" + logout_api + ')';
        }
    }
}
