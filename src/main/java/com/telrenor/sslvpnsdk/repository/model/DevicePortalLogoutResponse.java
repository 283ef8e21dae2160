/*
 * Gson model of the device portal logout reply: a code string and a nested Result that holds only
 * a result_code string. Neither class has getters, so values show up only through equals, hashCode
 * and toString. These compare fields with Intrinsics.areEqual and hash them with the factor 31,
 * with null counting as 0.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DevicePortalLogoutResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevicePortalLogoutResponse)) {
            return false;
        }
        DevicePortalLogoutResponse that = (DevicePortalLogoutResponse) obj;
        if (!Intrinsics.areEqual(code, that.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, that.result)) {
            return false;
        }
        return true;
    }

    /**
     * Example: code "a" with a Result whose result_code is "a" gives 97 * 31 + 97 = 3104.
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

    /**
     * A present result prints as Result(result_code=...), and an absent one as null.
     */
    public String toString() {
        return "DevicePortalLogoutResponse(code=" + code + ", result=" + result + ')';
    }

    public static final class Result {
        /**
         * A String here, where the other device portal replies read result_code as an Integer.
         */
        @SerializedName("result_code")
        private String result_code;


        /**
         * Two Results are equal when both result_code values are null or both are equal strings.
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
            return true;
        }

        /**
         * Equals the hash of result_code, or 0 when result_code is null.
         */
        public int hashCode() {
            int resultCodeHash;
            String resultCode = result_code;
            if (resultCode == null) {
                resultCodeHash = 0;
            } else {
                resultCodeHash = resultCode.hashCode();
            }

            return resultCodeHash;
        }

        public String toString() {
            return "Result(result_code=" + result_code + ')';
        }
    }
}
