/*
 * Models a JSON reply that holds a string code and a nested result object with a certificate, a
 * key, pri_salt, lanrira_usr_cert_id and cfg_dt, each mapped by its Gson key. Outer equality and
 * hashing hand the result part to the nested Result. Two replies are therefore equal only when
 * code matches and both results match field by field. code has no getter, so callers reach the
 * payload through getResult and then Result's getters.
 */
package com.telrenor.sslvpnsdk.repository.model;

import text.ToStrings;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class PrivateCertResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;

    /**
     * Returns null when the reply had no "result" object, so a caller must check it before calling
     * getCert or getKey.
     */
    public final Result getResult() {
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivateCertResponse)) {
            return false;
        }
        PrivateCertResponse privateCertResponse = (PrivateCertResponse) obj;
        if (!ArgumentChecksKt.areEqual(this.code, privateCertResponse.code)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.result, privateCertResponse.result)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String codeValue = this.code;
        // code contributes 31 times its hash. For example, a null code and a result whose hash is
        // 42 give 0*31 + 42 = 42.
        int afterCode = (codeValue == null ? 0 : codeValue.hashCode()) * 31;
        Result resultValue = this.result;
        return afterCode + (resultValue != null ? resultValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PrivateCertResponse(code=" + this.code + ", result=" + this.result + ")";
    }

    /**
     * Payload of the "result" object. Equality covers all five fields, so two results with the
     * same lanrira_usr_cert_id but a different key or cert are unequal.
     */
    public static final class Result {

        /**
         * Only cert, key and lanrira_usr_cert_id have getters. cfg_dt and pri_salt are read only
         * by equals, hashCode and toString.
         */
        @SerializedName("cert")
        private String cert;

        @SerializedName("cfg_dt")
        private Long cfg_dt;

        @SerializedName("key")
        private String key;

        @SerializedName("pri_salt")
        private String pri_salt;

        @SerializedName("lanrira_usr_cert_id")
        private Integer lanrira_usr_cert_id;

        /**
         * Lists the fields in the order lanrira_usr_cert_id, cfg_dt, pri_salt, cert and key, which
         * matches equals and hashCode. The key value and the closing ')' are passed to
         * ToStrings.appendAndBuild rather than appended to the builder here.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Result(lanrira_usr_cert_id=");
            sb.append(this.lanrira_usr_cert_id);
            sb.append(", cfg_dt=");
            sb.append(this.cfg_dt);
            sb.append(", pri_salt=");
            sb.append(this.pri_salt);
            sb.append(", cert=");
            sb.append(this.cert);
            sb.append(", key=");
            return ToStrings.appendAndBuild(sb, this.key, ')');
        }

        public final String getCert() {
            return this.cert;
        }

        public final String getKey() {
            return this.key;
        }

        public final Integer getLanriraUsrCertId() {
            return this.lanrira_usr_cert_id;
        }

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
            if (!ArgumentChecksKt.areEqual(this.pri_salt, result.pri_salt)) {
                return false;
            }
            if (!ArgumentChecksKt.areEqual(this.cert, result.cert)) {
                return false;
            }
            if (!ArgumentChecksKt.areEqual(this.key, result.key)) {
                return false;
            }
            return true;
        }

        /**
         * Uses the same 31-multiplier fold over lanrira_usr_cert_id, cfg_dt, pri_salt, cert and
         * key, and a null field counts as 0. With only key set to "a" the result is 97, the hash
         * of "a", because every earlier term is 0.
         */
        @Override
        public final int hashCode() {
            Integer lanriraUsrCertId = this.lanrira_usr_cert_id;
            int keyHash = 0;
            int afterLanriraUsrCertId = (lanriraUsrCertId == null ? 0 : lanriraUsrCertId.hashCode()) * 31;
            Long cfgDt = this.cfg_dt;
            int afterCfgDt = (afterLanriraUsrCertId + (cfgDt == null ? 0 : cfgDt.hashCode())) * 31;
            String priSalt = this.pri_salt;
            int afterPriSalt = (afterCfgDt + (priSalt == null ? 0 : priSalt.hashCode())) * 31;
            String certValue = this.cert;
            int afterCert = (afterPriSalt + (certValue == null ? 0 : certValue.hashCode())) * 31;
            String keyValue = this.key;
            if (keyValue != null) {
                keyHash = keyValue.hashCode();
            }
            return afterCert + keyHash;
        }
    }
}
