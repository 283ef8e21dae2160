/*
 * Holds a login reply from a FIDO center call as Gson builds it from JSON: an outer code string
 * and a Result with a Long tun_oid and the trId, expire_time, push_result, qr_url and qr_image
 * strings. Only getQrImage and getTunOid expose Result data, reached after getResult, and each
 * returns null when its key was missing. The other fields count only in equals, hashCode and
 * toString, which cover all of them in declaration order.
 */
package com.telrenor.sslvpnsdk.repository.model;

import text.ToStrings;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class FIDOCenterLoginResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;

    public final Result getResult() {
        return result;
    }

    public final static class Result {

        /**
         * Kept as a boxed Long so an absent key stays null rather than becoming 0.
         */
        @SerializedName("tun_oid")
        private Long tun_oid;

        @SerializedName("trId")
        private String trId;

        @SerializedName("expire_time")
        private String expire_time;

        @SerializedName("push_result")
        private String push_result;

        @SerializedName("qr_url")
        private String qr_url;

        @SerializedName("qr_image")
        private String qr_image;

        public final String getQrImage() {
            return qr_image;
        }

        public final Long getTunOid() {
            return tun_oid;
        }

        /**
         * Since the class is final, instanceof rejects null and any other type before the six
         * fields are compared in order.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result)) return false;
            Result that = (Result) other;
            if (!ArgumentChecksKt.areEqual(tun_oid, that.tun_oid)) return false;
            if (!ArgumentChecksKt.areEqual(trId, that.trId)) return false;
            if (!ArgumentChecksKt.areEqual(expire_time, that.expire_time)) return false;
            if (!ArgumentChecksKt.areEqual(push_result, that.push_result)) return false;
            if (!ArgumentChecksKt.areEqual(qr_url, that.qr_url)) return false;
            // Returning the last comparison directly gives the same outcome as the
            // if-and-return-false style used for the fields above it.
            return ArgumentChecksKt.areEqual(qr_image, that.qr_image);
        }

        @Override
        public final int hashCode() {
            // Long.hashCode folds the high and low 32 bits together, so a tun_oid of 7 hashes to 7
            // and the later fields are folded in with multiply-by-31.
            int result = tun_oid == null ? 0 : tun_oid.hashCode();
            result = 31 * result + (trId == null ? 0 : trId.hashCode());
            result = 31 * result + (expire_time == null ? 0 : expire_time.hashCode());
            result = 31 * result + (push_result == null ? 0 : push_result.hashCode());
            result = 31 * result + (qr_url == null ? 0 : qr_url.hashCode());
            result = 31 * result + (qr_image == null ? 0 : qr_image.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return ToStrings.appendAndBuild(new StringBuilder("Result(tun_oid=").append(tun_oid).append(", trId=").append(trId).append(", expire_time=").append(expire_time).append(", push_result=").append(push_result).append(", qr_url=").append(qr_url).append(", qr_image="), qr_image, ')');
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FIDOCenterLoginResponse)) return false;
        FIDOCenterLoginResponse that = (FIDOCenterLoginResponse) other;
        if (!ArgumentChecksKt.areEqual(code, that.code)) return false;
        if (!ArgumentChecksKt.areEqual(result, that.result)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = code == null ? 0 : code.hashCode();
        // this.result names the field, since the local int result hides it inside this method.
        result = 31 * result + (this.result == null ? 0 : this.result.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "FIDOCenterLoginResponse(code=" + code + ", result=" + result + ')';
    }
}
