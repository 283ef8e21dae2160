/*
 * Wraps a Gson-mapped reply whose outer object compares and hashes code together with the nested
 * Result. Callers read getResult, which is null when the "result" key is missing. They then call
 * getLanriraUsrCertId and getCfgDt, and either can also be null when its key is absent.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

/**
 * Same envelope as PrivateCertResponse, but here the result carries only lanrira_usr_cert_id and
 * cfg_dt.
 */
public final class PublicCertRegisterResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;

    /**
     * No getter exists for code, so the outer object exposes only the nested Result.
     */
    public final Result getResult() {
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublicCertRegisterResponse)) {
            return false;
        }
        PublicCertRegisterResponse publicCertRegisterResponse = (PublicCertRegisterResponse) obj;
        if (!ArgumentChecksKt.areEqual(this.code, publicCertRegisterResponse.code)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.result, publicCertRegisterResponse.result)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String codeValue = this.code;
        // code is multiplied by 31 before the result hash is added. For example, code "a" with a
        // null result gives 97*31 = 3007.
        int afterCode = (codeValue == null ? 0 : codeValue.hashCode()) * 31;
        Result resultValue = this.result;
        return afterCode + (resultValue != null ? resultValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PublicCertRegisterResponse(code=" + this.code + ", result=" + this.result + ")";
    }

    public static final class Result {

        @SerializedName("cfg_dt")
        private Long cfg_dt;

        @SerializedName("lanrira_usr_cert_id")
        private Integer lanrira_usr_cert_id;

        public final Long getCfgDt() {
            return this.cfg_dt;
        }

        public final Integer getLanriraUsrCertId() {
            return this.lanrira_usr_cert_id;
        }

        /**
         * Both fields must match. The same lanrira_usr_cert_id with a different cfg_dt makes the
         * two results unequal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result result = (Result) obj;
            if (!ArgumentChecksKt.areEqual(this.lanrira_usr_cert_id, result.lanrira_usr_cert_id)) {
                return false;
            }
            if (!ArgumentChecksKt.areEqual(this.cfg_dt, result.cfg_dt)) {
                return false;
            }
            return true;
        }

        /**
         * Example: id 2 and cfg_dt 3L give 2*31 + 3 = 65, and both null give 0.
         */
        @Override
        public final int hashCode() {
            Integer lanriraUsrCertId = this.lanrira_usr_cert_id;
            int cfgDtHash = 0;
            int afterLanriraUsrCertId = (lanriraUsrCertId == null ? 0 : lanriraUsrCertId.hashCode()) * 31;
            Long cfgDt = this.cfg_dt;
            if (cfgDt != null) {
                cfgDtHash = cfgDt.hashCode();
            }
            return afterLanriraUsrCertId + cfgDtHash;
        }

        @Override
        public final String toString() {
            // Builds the text by hand in the same field order as equals and hashCode, and a null
            // field prints as null.
            StringBuilder sb = new StringBuilder("Result(lanrira_usr_cert_id=");
            sb.append(this.lanrira_usr_cert_id);
            sb.append(", cfg_dt=");
            sb.append(this.cfg_dt);
            sb.append(')');
            return sb.toString();
        }
    }
}
