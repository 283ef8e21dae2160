/*
 * Holds a decoded reply with a string code and a nested Result giving tun_oid, otp_key and
 * otp_key_url, each tied to its JSON key by @SerializedName and read back through getters. Both
 * classes compare by value over all their mapped fields and hash with a 31-multiplier chain, so
 * replies with equal content work the same as map keys.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class OTPCenterLoginResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;

    public static final class Result {

        @SerializedName("tun_oid")
        private Long tun_oid;

        @SerializedName("otp_key_url")
        private String otp_key_url;

        @SerializedName("otp_key")
        private String otp_key;

        @Override
        public String toString() {
            return "Result(tun_oid=" + tun_oid +
                    ", otp_key_url=" + otp_key_url +
                    ", otp_key=" + otp_key + ')';
        }

        public String getOtpKey() {
            return otp_key;
        }

        public String getOtpKeyUrl() {
            return otp_key_url;
        }

        public Long getTunOid() {
            return tun_oid;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result)) return false;

            Result result = (Result) other;
            if (!ArgumentChecksKt.areEqual(tun_oid, result.tun_oid)) return false;
            if (!ArgumentChecksKt.areEqual(otp_key_url, result.otp_key_url)) return false;
            if (!ArgumentChecksKt.areEqual(otp_key, result.otp_key)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Example: tun_oid 5 with both strings null gives 5, then 5 * 31 = 155, then 155 * 31
            // = 4805.
            int result = tun_oid == null ? 0 : tun_oid.hashCode();
            result = result * 31 + (otp_key_url == null ? 0 : otp_key_url.hashCode());
            result = result * 31 + (otp_key == null ? 0 : otp_key.hashCode());
            return result;
        }
    }

    /**
     * This returns null when the reply had no result key, so callers check it before calling the
     * Result getters.
     */
    public Result getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OTPCenterLoginResponse)) return false;

        OTPCenterLoginResponse response = (OTPCenterLoginResponse) other;
        if (!ArgumentChecksKt.areEqual(code, response.code)) return false;
        if (!ArgumentChecksKt.areEqual(result, response.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = code == null ? 0 : code.hashCode();
        result = result * 31 + (this.result == null ? 0 : this.result.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OTPCenterLoginResponse(code=" + code + ", result=" + result + ")";
    }
}
