/*
 * Holds a decoded reply with a string code and a nested Result carrying id, otp_type, trId and
 * qr_image, each tied to its JSON key by @SerializedName. Result has getters for otp_type, trId
 * and qr_image but not for id, yet id still takes part in equals, hashCode and toString. Both
 * classes compare by value and hash with a 31-multiplier chain.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class OTPSendResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;

    public static final class Result {

        @SerializedName("id")
        private String id;

        @SerializedName("otp_type")
        private Integer otp_type;

        /**
         * This key is camel case, unlike the snake_case keys beside it, so the annotation value
         * must match the reply's key exactly or the field stays null.
         */
        @SerializedName("trId")
        private String trId;

        @SerializedName("qr_image")
        private String qr_image;

        @Override
        public String toString() {
            return "Result(id=" + id +
                    ", otp_type=" + otp_type +
                    ", trId=" + trId +
                    ", qr_image=" + qr_image +
                    ')';
        }

        public Integer getOtpType() {
            return otp_type;
        }

        public String getQrImage() {
            return qr_image;
        }

        public String getTrId() {
            return trId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result)) return false;

            Result result = (Result) other;
            if (!ArgumentChecksKt.areEqual(id, result.id)) return false;
            if (!ArgumentChecksKt.areEqual(otp_type, result.otp_type)) return false;
            if (!ArgumentChecksKt.areEqual(trId, result.trId)) return false;
            if (!ArgumentChecksKt.areEqual(qr_image, result.qr_image)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Example: id "a", whose hash is 97, with the rest null gives 97, then 3007, then
            // 93217, then 2889727.
            int result = id == null ? 0 : id.hashCode();
            result = result * 31 + (otp_type == null ? 0 : otp_type.hashCode());
            result = result * 31 + (trId == null ? 0 : trId.hashCode());
            result = result * 31 + (qr_image == null ? 0 : qr_image.hashCode());
            return result;
        }
    }

    public Result getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OTPSendResponse)) return false;

        OTPSendResponse response = (OTPSendResponse) other;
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
        return "OTPSendResponse(code=" + code + ", result=" + result + ")";
    }
}
