/*
 * Gson model of the certificate-center login reply: a code string and a nested Result holding a
 * tunnel oid, a list of LanriRaUsrCertEntity, and the URLs for public and private certificate
 * operations. Gson fills the fields through their SerializedName keys, and callers read them
 * through getters; no setters exist. Both classes define value equality: equals compares every
 * field with Intrinsics.areEqual, which treats two nulls as equal. hashCode combines the same
 * fields with the factor 31, with null counting as 0, so equal objects share a hash.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * The outer code field takes part in equals, hashCode and toString but has no getter.
 */
public final class CertCenterLoginResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;


    /**
     * Returns null when the reply had no result object, since Gson leaves an absent key's field
     * unset.
     */
    public final Result getResult() {
        return result;
    }

    /**
     * Any object that is not a CertCenterLoginResponse, null included, fails the instanceof check;
     * code is compared before result, and the method stops at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CertCenterLoginResponse)) {
            return false;
        }
        CertCenterLoginResponse that = (CertCenterLoginResponse) obj;
        if (!Intrinsics.areEqual(code, that.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, that.result)) {
            return false;
        }
        return true;
    }

    /**
     * Example: code "a" with a null result gives 97 * 31 + 0 = 3007.
     */
    public int hashCode() {
        int nullHash = 0;
        int codeHash;
        String codeValue = code;
        if (codeValue == null) {
            codeHash = 0;
        } else {
            codeHash = codeValue.hashCode();
        }

        int resultHash;
        Result resultValue = result;
        if (resultValue == null) {
            // nullHash is still 0 here, so a null result adds nothing.
            resultHash = nullHash;
        } else {
            resultHash = resultValue.hashCode();
        }

        return (codeHash * 31) + resultHash;
    }


    public String toString() {
        return "CertCenterLoginResponse(code=" + code + ", result=" + result + ')';
    }

    /**
     * Nested reply body; every field, tun_oid included, is boxed or a reference and stays null
     * when its key is missing.
     */
    public static final class Result {
        @SerializedName("tun_oid")
        private Long tun_oid;

        @SerializedName("lanrira_usr_cert")
        private ArrayList<LanriRaUsrCertEntity> lanrira_usr_cert;

        @SerializedName("set_pub_cert_url")
        private String set_pub_cert_url;

        @SerializedName("del_pub_cert_url")
        private String del_pub_cert_url;

        @SerializedName("get_pri_cert_url")
        private String get_pri_cert_url;

        @SerializedName("set_pri_cert_url")
        private String set_pri_cert_url;

        @SerializedName("del_pri_cert_url")
        private String del_pri_cert_url;

        @SerializedName("apply_pri_cert_url")
        private String apply_pri_cert_url;

        public final String getApplyPriCertUrl() {
            return apply_pri_cert_url;
        }

        public final String getDelPriCertUrl() {
            return del_pri_cert_url;
        }

        public final String getDelPubCertUrl() {
            return del_pub_cert_url;
        }

        public final String getGetPriCertUrl() {
            return get_pri_cert_url;
        }

        public final String getSetPriCertUrl() {
            return set_pri_cert_url;
        }

        /**
         * Fields are checked in declaration order, returning false at the first mismatch; a null
         * field equals only a null field.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result that = (Result) obj;
            if (!Intrinsics.areEqual(tun_oid, that.tun_oid)) {
                return false;
            }
            // ArrayList equality compares element by element, so LanriRaUsrCertEntity's equals
            // decides this check.
            if (!Intrinsics.areEqual(lanrira_usr_cert, that.lanrira_usr_cert)) {
                return false;
            }
            if (!Intrinsics.areEqual(set_pub_cert_url, that.set_pub_cert_url)) {
                return false;
            }
            if (!Intrinsics.areEqual(del_pub_cert_url, that.del_pub_cert_url)) {
                return false;
            }
            if (!Intrinsics.areEqual(get_pri_cert_url, that.get_pri_cert_url)) {
                return false;
            }
            if (!Intrinsics.areEqual(set_pri_cert_url, that.set_pri_cert_url)) {
                return false;
            }
            if (!Intrinsics.areEqual(del_pri_cert_url, that.del_pri_cert_url)) {
                return false;
            }
            if (!Intrinsics.areEqual(apply_pri_cert_url, that.apply_pri_cert_url)) {
                return false;
            }
            return true;
        }

        public final String getSetPubCertUrl() {
            return set_pub_cert_url;
        }

        /**
         * Returns the internal list itself. Changes made by a caller alter this
         * object and its hash.
         */
        public final ArrayList<LanriRaUsrCertEntity> getLanriraUsrCert() {
            return lanrira_usr_cert;
        }

        public final Long getTunOid() {
            return tun_oid;
        }

        /**
         * Folds the eight fields in declaration order as h = h * 31 + fieldHash, starting from the
         * tun_oid hash, with each null field adding 0; int overflow wraps around.
         */
        public int hashCode() {
            int applyPriCertUrlHash = 0;
            int tunOidHash;
            Long tunOid = tun_oid;
            if (tunOid == null) {
                tunOidHash = 0;
            } else {
                tunOidHash = tunOid.hashCode();
            }
            int lanriraUsrCertHash;
            ArrayList<LanriRaUsrCertEntity> lanriraUsrCert = lanrira_usr_cert;
            if (lanriraUsrCert == null) {
                lanriraUsrCertHash = 0;
            } else {
                // An empty list hashes to 1, not 0, so an empty list and a null list give
                // different hashes, just as equals tells them apart.
                lanriraUsrCertHash = lanriraUsrCert.hashCode();
            }

            int setPubCertUrlHash;
            String setPubCertUrl = set_pub_cert_url;
            if (setPubCertUrl == null) {
                setPubCertUrlHash = 0;
            } else {
                setPubCertUrlHash = setPubCertUrl.hashCode();
            }

            int delPubCertUrlHash;
            String delPubCertUrl = del_pub_cert_url;
            if (delPubCertUrl == null) {
                delPubCertUrlHash = 0;
            } else {
                delPubCertUrlHash = delPubCertUrl.hashCode();
            }

            int getPriCertUrlHash;
            String getPriCertUrl = get_pri_cert_url;
            if (getPriCertUrl == null) {
                getPriCertUrlHash = 0;
            } else {
                getPriCertUrlHash = getPriCertUrl.hashCode();
            }

            int setPriCertUrlHash;
            String setPriCertUrl = set_pri_cert_url;
            if (setPriCertUrl == null) {
                setPriCertUrlHash = 0;
            } else {
                setPriCertUrlHash = setPriCertUrl.hashCode();
            }

            int delPriCertUrlHash;
            String delPriCertUrl = del_pri_cert_url;
            if (delPriCertUrl == null) {
                delPriCertUrlHash = 0;
            } else {
                delPriCertUrlHash = delPriCertUrl.hashCode();
            }

            // applyPriCertUrlHash doubles as the last field's hash and stays 0 when apply_pri_cert_url is null.
            String applyPriCertUrl = apply_pri_cert_url;
            if (applyPriCertUrl != null) {
                applyPriCertUrlHash = applyPriCertUrl.hashCode();
            }

            // Each position is scaled by a different power of 31, so swapping two URL values
            // between fields changes the result. Example: all fields null except
            // apply_pri_cert_url = "a" gives 97.
            return ((((((tunOidHash * 31 + lanriraUsrCertHash) * 31 + setPubCertUrlHash) * 31 + delPubCertUrlHash) * 31 + getPriCertUrlHash) * 31 + setPriCertUrlHash) * 31 + delPriCertUrlHash) * 31 + applyPriCertUrlHash;
        }


        /**
         * The list prints through ArrayList's toString, so each element appears as its own
         * toString inside brackets.
         */
        public String toString() {
            return "Result(tun_oid=" + tun_oid + ", lanrira_usr_cert=" + lanrira_usr_cert + ", set_pub_cert_url=" + set_pub_cert_url + ", del_pub_cert_url=" + del_pub_cert_url + ", get_pri_cert_url=" + get_pri_cert_url + ", set_pri_cert_url=" + set_pri_cert_url + ", del_pri_cert_url=" + del_pri_cert_url + ", apply_pri_cert_url=" + apply_pri_cert_url + ')';
        }
    }
}
