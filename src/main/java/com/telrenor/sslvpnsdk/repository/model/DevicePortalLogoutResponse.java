package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model for the logout reply. Missing keys leave fields null.
 */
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
        DevicePortalLogoutResponse deviceportallogoutresponse = (DevicePortalLogoutResponse) obj;
        if (!Intrinsics.areEqual(code, deviceportallogoutresponse.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, deviceportallogoutresponse.result)) {
            return false;
        }
        return true;
    }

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
        k = i;

        // A null result contributes 0.
        return (j * 31) + k;
    }

    public String toString() {
        return "DevicePortalLogoutResponse(code=" + code + ", result=" + result + ')';
    }

    public static final class Result {
        /**
         * Filled from the JSON key "result_code" and stored as a String under the name id.
         * toString labels it id.
         */
        @SerializedName("result_code")
        private String id;


        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result result2 = (Result) obj;
            if (!Intrinsics.areEqual(id, result2.id)) {
                return false;
            }
            return true;
        }

        /**
         * Equals the hash of id, or 0 when id is null.
         */
        public int hashCode() {
            int i;
            String s = id;
            if (s == null) {
                i = 0;
            } else {
                i = s.hashCode();
            }

            return i;
        }

        public String toString() {
            return "Result(id=" + id + ')';
        }
    }
}
