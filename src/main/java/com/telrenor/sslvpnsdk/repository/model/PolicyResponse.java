/*
 * Models a JSON response holding a top-level code string and a nested Result that Gson builds from
 * the result key. Result carries tun_oid, notice strings, several URL strings and a raw
 * result_data string, all read-only after parsing. It also holds a PolicyEntity, which is the only
 * field with a setter and is left out of Result's equals, hashCode and toString. PolicyResponse
 * builds its own equality and hash from code and Result, so it ignores the entity as well.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

/**
 * code has no getter, so outside code can reach it only through equals, hashCode and toString.
 * Result is exposed through getResult.
 */
public final class PolicyResponse {

    @SerializedName("code") private String code;
    @SerializedName("result") private Result result;

    /**
     * Gson can use this no-arg constructor before it assigns fields, so a missing code or result
     * key leaves that field null.
     */
    public PolicyResponse() { }

    /**
     * Returns null when the JSON had no result key, so callers must check before calling the
     * Result getters.
     */
    public final Result getResult() {
        return this.result;
    }

    /**
     * Compares code first and then result. The result comparison relies on Result.equals, which
     * skips the entity.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof PolicyResponse))
            return false;

        if (!ArgumentChecksKt.areEqual(this.code, ((PolicyResponse) object).code))
            return false;
        return ArgumentChecksKt.areEqual(this.result, ((PolicyResponse) object).result);
    }
    @Override
    public final int hashCode() {
        // Worked example: with code null and result null the hash is 0 * 31 + 0 = 0.
        int result = this.code == null ? 0 : this.code.hashCode();
        return result * 31 + (this.result == null ? 0 : this.result.hashCode());
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("PolicyResponse(code=");
        sb.append(this.code);
        sb.append(", result=");
        // Appends Result.toString, so the entity never appears in this text.
        sb.append(this.result);
        sb.append(')');

        return sb.toString();
    }

    /**
     * A static nested class, so Gson can create it without an enclosing PolicyResponse.
     */
    public final static class Result {

        private PolicyEntity entity;

        @SerializedName("tun_oid") private Long tun_oid;
        @SerializedName("front_noti") private String front_noti;
        @SerializedName("front_noti_bgimg") private String front_noti_bgimg;
        @SerializedName("secu_agree") private String secu_agree;
        @SerializedName("login_url") private String login_url;
        @SerializedName("otp_center_url") private String otp_center_url;
        @SerializedName("cert_center_url") private String cert_center_url;
        @SerializedName("req_otp_url") private String req_otp_url;
        @SerializedName("logout_url") private String logout_url;
        @SerializedName("intgrt_url") private String intgrt_url;
        @SerializedName("req_temp_pwd_url") private String req_temp_pwd_url;
        @SerializedName("result_data") private String result_data;

        public Result() { }

        public final String getCertCenterUrl() {
            return this.cert_center_url;
        }
        public final PolicyEntity getEntity() {
            return this.entity;
        }
        public final String getFrontNoti() {
            return this.front_noti;
        }
        public final String getFrontNotiBgimg() {
            return this.front_noti_bgimg;
        }

        public final String getIntgrtUrl() {
            return this.intgrt_url;
        }
        public final String getLoginUrl() {
            return this.login_url;
        }
        public final String getLogoutUrl() {
            return this.logout_url;
        }
        public final String getOtpCenterUrl() {
            return this.otp_center_url;
        }
        public final String getReqOtpUrl() {
            return this.req_otp_url;
        }
        public final String getReqTempPwdUrl() {
            return this.req_temp_pwd_url;
        }
        /**
         * Returned as the raw string. This class does no parsing of its contents.
         */
        public final String getResultData() {
            return this.result_data;
        }
        public final Long getTunOid() {
            return this.tun_oid;
        }
        /**
         * Replaces the entity with no null check. Because equals and hashCode ignore this field,
         * calling it on a Result stored in a HashSet or used as a HashMap key does not change
         * where that Result is found.
         */
        public final void setEntity(PolicyEntity entity) {
            this.entity = entity;
        }

        /**
         * Compares every annotated field in declaration order, stopping at the first mismatch.
         * entity is not compared, so two Results that differ only in their PolicyEntity are equal.
         */
        @Override
        public final boolean equals(Object object) {
            if (this == object)
                return true;
            if (!(object instanceof Result))
                return false;

            if (!ArgumentChecksKt.areEqual(this.tun_oid, ((Result) object).tun_oid))
                return false;
            if (!ArgumentChecksKt.areEqual(this.front_noti, ((Result) object).front_noti))
                return false;
            if (!ArgumentChecksKt.areEqual(this.front_noti_bgimg, ((Result) object).front_noti_bgimg))
                return false;
            if (!ArgumentChecksKt.areEqual(this.secu_agree, ((Result) object).secu_agree))
                return false;
            if (!ArgumentChecksKt.areEqual(this.login_url, ((Result) object).login_url))
                return false;
            if (!ArgumentChecksKt.areEqual(this.otp_center_url, ((Result) object).otp_center_url))
                return false;
            if (!ArgumentChecksKt.areEqual(this.cert_center_url, ((Result) object).cert_center_url))
                return false;
            if (!ArgumentChecksKt.areEqual(this.req_otp_url, ((Result) object).req_otp_url))
                return false;
            if (!ArgumentChecksKt.areEqual(this.logout_url, ((Result) object).logout_url))
                return false;
            if (!ArgumentChecksKt.areEqual(this.intgrt_url, ((Result) object).intgrt_url))
                return false;
            if (!ArgumentChecksKt.areEqual(this.req_temp_pwd_url, ((Result) object).req_temp_pwd_url))
                return false;

            return ArgumentChecksKt.areEqual(this.result_data, ((Result) object).result_data);
        }
        @Override
        public final int hashCode() {
            // Seeds the hash from tun_oid. For example, tun_oid 5 hashes to 5, and each later null
            // string then multiplies the running value by 31 and adds 0.
            int result = this.tun_oid == null ? 0 : this.tun_oid.hashCode();

            result = result * 31 + (this.front_noti == null ? 0 : this.front_noti.hashCode());
            result = result * 31 + (this.front_noti_bgimg == null ? 0 : this.front_noti_bgimg.hashCode());
            result = result * 31 + (this.secu_agree == null ? 0 : this.secu_agree.hashCode());
            result = result * 31 + (this.login_url == null ? 0 : this.login_url.hashCode());
            result = result * 31 + (this.otp_center_url == null ? 0 : this.otp_center_url.hashCode());
            result = result * 31 + (this.cert_center_url == null ? 0 : this.cert_center_url.hashCode());
            result = result * 31 + (this.req_otp_url == null ? 0 : this.req_otp_url.hashCode());
            result = result * 31 + (this.logout_url == null ? 0 : this.logout_url.hashCode());
            result = result * 31 + (this.intgrt_url == null ? 0 : this.intgrt_url.hashCode());
            result = result * 31 + (this.req_temp_pwd_url == null ? 0 : this.req_temp_pwd_url.hashCode());
            return result * 31 + (this.result_data == null ? 0 : this.result_data.hashCode());
        }
        @Override
        public final String toString() {
            // Lists the annotated fields only. The entity is left out even when it is set.
            StringBuilder sb = new StringBuilder();

            sb.append("Result(tun_oid=");
            sb.append(this.tun_oid);
            sb.append(", front_noti=");
            sb.append(this.front_noti);
            sb.append(", front_noti_bgimg=");
            sb.append(this.front_noti_bgimg);
            sb.append(", secu_agree=");
            sb.append(this.secu_agree);
            sb.append(", login_url=");
            sb.append(this.login_url);
            sb.append(", otp_center_url=");
            sb.append(this.otp_center_url);
            sb.append(", cert_center_url=");
            sb.append(this.cert_center_url);
            sb.append(", req_otp_url=");
            sb.append(this.req_otp_url);
            sb.append(", logout_url=");
            sb.append(this.logout_url);
            sb.append(", intgrt_url=");
            sb.append(this.intgrt_url);
            sb.append(", req_temp_pwd_url=");
            sb.append(this.req_temp_pwd_url);
            sb.append(", result_data=");
            sb.append(this.result_data);
            sb.append(')');

            return sb.toString();
        }
    }
}
