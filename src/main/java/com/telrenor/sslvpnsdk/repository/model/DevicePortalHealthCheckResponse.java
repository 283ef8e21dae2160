package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model for the health check reply. Missing keys leave fields null.
 */
public final class DevicePortalHealthCheckResponse {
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
        if (!(obj instanceof DevicePortalHealthCheckResponse)) {
            return false;
        }
        DevicePortalHealthCheckResponse deviceportalhealthcheckresponse = (DevicePortalHealthCheckResponse) obj;
        if (!Intrinsics.areEqual(code, deviceportalhealthcheckresponse.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, deviceportalhealthcheckresponse.result)) {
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
        if (result1 != null) {
            i = result1.hashCode();
        }

        // i holds the result hash, or 0 when result is null.
        k = i;

        return (j * 31) + k;
    }


    public String toString() {
        return "DevicePortalHealthCheckResponse(code=" + code + ", result=" + result + ')';
    }

    /**
     * policy_ver and image_ver are Integer, but client_ver is a String. current_time is kept as
     * text.
     */
    public static final class Result {
        @SerializedName("result_code")
        private Integer result_code;

        @SerializedName("policy_ver")
        private Integer policy_ver;

        @SerializedName("client_ver")
        private String client_ver;

        @SerializedName("image_ver")
        private Integer image_ver;

        @SerializedName("expire_in")
        private Integer expire_in;

        @SerializedName("current_time")
        private String current_time;

        /**
         * Returns null when the reply lacks policy_ver. Unboxing it without a check throws
         * NullPointerException.
         */
        public final Integer getPolicyVer() {
            return policy_ver;
        }

        /**
         * Also null when the key is absent, so check before comparing to an int.
         */
        public final Integer getResultCode() {
            return result_code;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result result1 = (Result) obj;
            if (!Intrinsics.areEqual(result_code, result1.result_code)) {
                return false;
            }
            if (!Intrinsics.areEqual(policy_ver, result1.policy_ver)) {
                return false;
            }
            if (!Intrinsics.areEqual(client_ver, result1.client_ver)) {
                return false;
            }
            if (!Intrinsics.areEqual(image_ver, result1.image_ver)) {
                return false;
            }
            if (!Intrinsics.areEqual(expire_in, result1.expire_in)) {
                return false;
            }
            if (!Intrinsics.areEqual(current_time, result1.current_time)) {
                return false;
            }
            return true;
        }

        /**
         * Uses the same field order as equals. Int overflow while multiplying by 31 wraps.
         */
        public int hashCode() {
            int i = 0;
            int j;
            Integer integer = result_code;
            if (integer == null) {
                j = 0;
            } else {
                j = integer.hashCode();
            }
            int k;
            Integer integer1 = policy_ver;
            if (integer1 == null) {
                k = 0;
            } else {
                k = integer1.hashCode();
            }
            int l;
            String s = client_ver;
            if (s == null) {
                l = 0;
            } else {
                l = s.hashCode();
            }
            int i1;
            Integer integer2 = image_ver;
            if (integer2 == null) {
                i1 = 0;
            } else {
                i1 = integer2.hashCode();
            }
            int j1;
            Integer integer3 = expire_in;
            if (integer3 == null) {
                j1 = 0;
            } else {
                j1 = integer3.hashCode();
            }

            // Example: with only current_time set to "a" the hash is 97, since every earlier term
            // is 0.
            String s1 = current_time;
            if (s1 != null) {
                i = s1.hashCode();
            }

            return (((((((((j * 31) + k) * 31) + l) * 31) + i1) * 31) + j1) * 31) + i;
        }


        public String toString() {
            return "Result(result_code=" + result_code + ", policy_ver=" + policy_ver + ", client_ver=" + client_ver + ", image_ver=" + image_ver + ", expire_in=" + expire_in + ", current_time=" + current_time + ')';
        }
    }
}
