/*
 * Gson model of the device portal health-check reply: a code string and a nested Result with a
 * result code, policy version, client version, image version, expiry and current time. Only
 * getResult, getPolicyVer and getResultCode expose values. The other fields show up only in
 * equals, hashCode and toString. Equality compares every field with Intrinsics.areEqual, where
 * null equals null. Hashing combines the same fields with the factor 31, with null counting as 0.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DevicePortalHealthCheckResponse {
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevicePortalHealthCheckResponse)) {
            return false;
        }
        DevicePortalHealthCheckResponse that = (DevicePortalHealthCheckResponse) obj;
        if (!Intrinsics.areEqual(code, that.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, that.result)) {
            return false;
        }
        return true;
    }

    /**
     * resultHash starts at 0 and is overwritten only for a non-null result. Example: both fields
     * null give 0 * 31 + 0 = 0.
     */
    public int hashCode() {
        int resultHash = 0;
        int codeHash;
        String codeValue = code;
        if (codeValue == null) {
            codeHash = 0;
        } else {
            codeHash = codeValue.hashCode();
        }

        Result resultValue = result;
        if (resultValue != null) {
            resultHash = resultValue.hashCode();
        }

        return (codeHash * 31) + resultHash;
    }


    public String toString() {
        return "DevicePortalHealthCheckResponse(code=" + code + ", result=" + result + ')';
    }

    /**
     * client_ver and current_time are kept as text and are never parsed here.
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
         * Boxed and null when the key is absent; unboxing a null Integer into an int throws
         * NullPointerException.
         */
        public final Integer getPolicyVer() {
            return policy_ver;
        }

        /**
         * Same null rule as getPolicyVer: check for null before comparing against an int.
         */
        public final Integer getResultCode() {
            return result_code;
        }

        /**
         * Compares fields in declaration order and stops at the first difference.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result that = (Result) obj;
            if (!Intrinsics.areEqual(result_code, that.result_code)) {
                return false;
            }
            if (!Intrinsics.areEqual(policy_ver, that.policy_ver)) {
                return false;
            }
            if (!Intrinsics.areEqual(client_ver, that.client_ver)) {
                return false;
            }
            if (!Intrinsics.areEqual(image_ver, that.image_ver)) {
                return false;
            }
            if (!Intrinsics.areEqual(expire_in, that.expire_in)) {
                return false;
            }
            if (!Intrinsics.areEqual(current_time, that.current_time)) {
                return false;
            }
            return true;
        }

        /**
         * Example: only result_code = 1 set gives 1 * 31^5 = 28629151, since each later null field
         * adds 0 and multiplies the total by 31.
         */
        public int hashCode() {
            int currentTimeHash = 0;
            int resultCodeHash;
            Integer resultCode = result_code;
            if (resultCode == null) {
                resultCodeHash = 0;
            } else {
                resultCodeHash = resultCode.hashCode();
            }
            int policyVerHash;
            Integer policyVer = policy_ver;
            if (policyVer == null) {
                policyVerHash = 0;
            } else {
                policyVerHash = policyVer.hashCode();
            }
            int clientVerHash;
            String clientVer = client_ver;
            if (clientVer == null) {
                clientVerHash = 0;
            } else {
                clientVerHash = clientVer.hashCode();
            }
            int imageVerHash;
            Integer imageVer = image_ver;
            if (imageVer == null) {
                imageVerHash = 0;
            } else {
                imageVerHash = imageVer.hashCode();
            }
            int expireInHash;
            Integer expireIn = expire_in;
            if (expireIn == null) {
                expireInHash = 0;
            } else {
                expireInHash = expireIn.hashCode();
            }

            String currentTime = current_time;
            if (currentTime != null) {
                currentTimeHash = currentTime.hashCode();
            }

            return (((((((((resultCodeHash * 31) + policyVerHash) * 31) + clientVerHash) * 31) + imageVerHash) * 31) + expireInHash) * 31) + currentTimeHash;
        }


        /**
         * Null fields print as the text null.
         */
        public String toString() {
            return "Result(result_code=" + result_code + ", policy_ver=" + policy_ver + ", client_ver=" + client_ver + ", image_ver=" + image_ver + ", expire_in=" + expire_in + ", current_time=" + current_time + ')';
        }
    }
}
