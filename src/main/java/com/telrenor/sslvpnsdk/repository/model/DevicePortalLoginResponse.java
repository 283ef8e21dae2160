package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model for the Device Portal login reply. Missing keys leave fields null.
 */
public final class DevicePortalLoginResponse {

    @SerializedName("code")
    private String code;
    @SerializedName("result")
    private Result result;

    public final Result getResult() {
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevicePortalLoginResponse)) {
            return false;
        }
        DevicePortalLoginResponse deviceportalloginresponse = (DevicePortalLoginResponse) obj;
        if (!Intrinsics.areEqual(code, deviceportalloginresponse.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, deviceportalloginresponse.result)) {
            return false;
        }
        return true;
    }

    /**
     * Computed as code hash * 31 + result hash, with a null counting as 0.
     */
    public int hashCode() {
        int i = 0;
        int j;
        String s = code;
        if (s == null) {
            j = 0;
        } else {
            j = s.hashCode();
        }
        int k;
        Result result1 = result;
        if (result1 == null) {
            k = i;
        } else {
            k = result1.hashCode();
        }
        return (j * 31) + k;
    }

    public String toString() {
        return "DevicePortalLoginResponse(code=" + code + ", result=" + result + ')';
    }

    /**
     * Carries api_token and refresh_token plus the refresh and logout endpoints. The version key
     * here is "policy_version", not the health check's "policy_ver".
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
         * Checks fields in a different order from their declaration. hashCode follows this same
         * order, and the two must stay in step.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result result1 = (Result) obj;
            if (!Intrinsics.areEqual(desc, result1.desc)) {
                return false;
            }
            if (!Intrinsics.areEqual(expire_in, result1.expire_in)) {
                return false;
            }
            if (!Intrinsics.areEqual(policy_version, result1.policy_version)) {
                return false;
            }
            if (!Intrinsics.areEqual(result_code, result1.result_code)) {
                return false;
            }
            if (!Intrinsics.areEqual(addclient, result1.addclient)) {
                return false;
            }
            if (!Intrinsics.areEqual(api_token, result1.api_token)) {
                return false;
            }
            if (!Intrinsics.areEqual(refresh_token, result1.refresh_token)) {
                return false;
            }
            if (!Intrinsics.areEqual(issue_date, result1.issue_date)) {
                return false;
            }
            if (!Intrinsics.areEqual(current_time, result1.current_time)) {
                return false;
            }
            if (!Intrinsics.areEqual(device_policy_check, result1.device_policy_check)) {
                return false;
            }
            if (!Intrinsics.areEqual(refresh_token_api, result1.refresh_token_api)) {
                return false;
            }
            if (!Intrinsics.areEqual(logout_api, result1.logout_api)) {
                return false;
            }
            return true;
        }

        /**
         * Null when the reply has no result_code key.
         */
        public final Integer getResultCode() {
            return result_code;
        }

        /**
         * api_token is part of equals and hashCode. Changing it while the object sits in a
         * hash-based collection leaves the object unreachable there.
         */
        public final void setApiToken(String s) {
            api_token = s;
        }

        /**
         * Has the same effect on equals and hashCode as setApiToken, here for refresh_token.
         */
        public final void setRefreshToken(String s) {
            refresh_token = s;
        }

        /**
         * Folds twelve fields with 31 in equals order. The first term is multiplied by 31 eleven
         * times, so int wraparound is normal.
         */
        public int hashCode() {
            int i = 0;

            int j;
            String s = desc;
            if (s == null) {
                j = 0;
            } else {
                j = s.hashCode();
            }

            int k;
            Integer integer = expire_in;
            if (integer == null) {
                k = 0;
            } else {
                k = integer.hashCode();
            }

            int l;
            Integer integer1 = policy_version;
            if (integer1 == null) {
                l = 0;
            } else {
                l = integer1.hashCode();
            }

            int i1;
            Integer integer2 = result_code;
            if (integer2 == null) {
                i1 = 0;
            } else {
                i1 = integer2.hashCode();
            }

            int j1;
            Integer integer3 = addclient;
            if (integer3 == null) {
                j1 = 0;
            } else {
                j1 = integer3.hashCode();
            }

            int k1;
            String s1 = api_token;
            if (s1 == null) {
                k1 = 0;
            } else {
                k1 = s1.hashCode();
            }


            int l1;
            String s2 = refresh_token;
            if (s2 == null) {
                l1 = 0;
            } else {
                l1 = s2.hashCode();
            }

            int i2;
            String s3 = issue_date;
            if (s3 == null) {
                i2 = 0;
            } else {
                i2 = s3.hashCode();
            }


            int j2;
            String s4 = current_time;
            if (s4 == null) {
                j2 = 0;
            } else {
                j2 = s4.hashCode();
            }

            int k2;
            String s5 = device_policy_check;
            if (s5 == null) {
                k2 = 0;
            } else {
                k2 = s5.hashCode();
            }


            int l2;
            String s6 = refresh_token_api;
            if (s6 == null) {
                l2 = 0;
            } else {
                l2 = s6.hashCode();
            }

            // Example: with only logout_api set to "a" the hash is 97. i stays 0 when logout_api
            // is null.
            String s7 = logout_api;
            if (s7 != null) {
                i = s7.hashCode();
            }

            return ((((((((((j * 31 + k) * 31 + l) * 31 + i1) * 31 + j1) * 31 + k1) * 31 + l1) * 31 + i2) * 31 + j2) * 31 + k2) * 31 + l2) * 31 + i;

        }

        /**
         * The returned text includes the api_token and refresh_token values.
         */
        public String toString() {
            return "Result(desc=" + desc + ", expire_in=" + expire_in + ", policy_version=" + policy_version + ", result_code=" + result_code + ", addclient=" + addclient + ", api_token=" + api_token + ", refresh_token=" + refresh_token + ", issue_date=" + issue_date + ", current_time=" + current_time + ", device_policy_check=" + device_policy_check + ", refresh_token_api=" + refresh_token_api + ", logout_api=" + logout_api + ')';
        }
    }
}
