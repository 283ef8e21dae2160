package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CertCenterLoginResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;


    public final Result getResult() {
        return result;
    }

    /**
     * Compares fields null-safely through Intrinsics.areEqual. equals and hashCode must cover the
     * same fields, so a new field goes into both.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CertCenterLoginResponse)) {
            return false;
        }
        CertCenterLoginResponse certcenterresponse = (CertCenterLoginResponse) obj;
        if (!Intrinsics.areEqual(code, certcenterresponse.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, certcenterresponse.result)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields hash as 0. Example: code "a" (hash 97) with a null result gives 97 * 31 + 0 =
     * 3007.
     */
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
        if (result1 == null) {
            // i is still 0 here, so a null result adds nothing.
            k = i;
        } else {
            k = result1.hashCode();
        }

        return (j * 31) + k;
    }


    public String toString() {
        return "CertCenterLoginResponse(code=" + code + ", result=" + result + ')';
    }

    /**
     * Holds the tunnel oid, the user certificate list and the certificate endpoint URLs. Any of
     * them may be null.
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

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result result1 = (Result) obj;
            if (!Intrinsics.areEqual(tun_oid, result1.tun_oid)) {
                return false;
            }
            // ArrayList equality compares element by element, so LanriRaUsrCertEntity's equals
            // decides this check.
            if (!Intrinsics.areEqual(lanrira_usr_cert, result1.lanrira_usr_cert)) {
                return false;
            }
            if (!Intrinsics.areEqual(set_pub_cert_url, result1.set_pub_cert_url)) {
                return false;
            }
            if (!Intrinsics.areEqual(del_pub_cert_url, result1.del_pub_cert_url)) {
                return false;
            }
            if (!Intrinsics.areEqual(get_pri_cert_url, result1.get_pri_cert_url)) {
                return false;
            }
            if (!Intrinsics.areEqual(set_pri_cert_url, result1.set_pri_cert_url)) {
                return false;
            }
            if (!Intrinsics.areEqual(del_pri_cert_url, result1.del_pri_cert_url)) {
                return false;
            }
            if (!Intrinsics.areEqual(apply_pri_cert_url, result1.apply_pri_cert_url)) {
                return false;
            }
            return true;
        }

        public final String getSetPubCertUrl() {
            return set_pub_cert_url;
        }

        /**
         * Returns the internal list itself, with a raw type. Changes made by a caller alter this
         * object and its hash.
         */
        public final ArrayList<LanriRaUsrCertEntity> getLanriraUsrCert() {
            return lanrira_usr_cert;
        }

        public final Long getTunOid() {
            return tun_oid;
        }

        /**
         * Folds the fields in the same order equals checks them. Multiplying by 31 wraps on int
         * overflow, which is harmless for a hash.
         */
        public int hashCode() {
            int i = 0;
            int j;
            Long long1 = tun_oid;
            if (long1 == null) {
                j = 0;
            } else {
                j = long1.hashCode();
            }
            int k;
            ArrayList<LanriRaUsrCertEntity> arraylist = lanrira_usr_cert;
            if (arraylist == null) {
                k = 0;
            } else {
                k = arraylist.hashCode();
            }

            int l;
            String s = set_pub_cert_url;
            if (s == null) {
                l = 0;
            } else {
                l = s.hashCode();
            }

            int i1;
            String s1 = del_pub_cert_url;
            if (s1 == null) {
                i1 = 0;
            } else {
                i1 = s1.hashCode();
            }

            int j1;
            String s2 = get_pri_cert_url;
            if (s2 == null) {
                j1 = 0;
            } else {
                j1 = s2.hashCode();
            }

            int k1;
            String s3 = set_pri_cert_url;
            if (s3 == null) {
                k1 = 0;
            } else {
                k1 = s3.hashCode();
            }

            int l1;
            String s4 = del_pri_cert_url;
            if (s4 == null) {
                l1 = 0;
            } else {
                l1 = s4.hashCode();
            }

            // i doubles as the last field's hash and stays 0 when apply_pri_cert_url is null.
            String s5 = apply_pri_cert_url;
            if (s5 != null) {
                i = s5.hashCode();
            }

            // Order matters: swapping two fields changes the value. With every field null the
            // result is 0.
            return ((((((j * 31 + k) * 31 + l) * 31 + i1) * 31 + j1) * 31 + k1) * 31 + l1) * 31 + i;
        }


        public String toString() {
            return "Result(tun_oid=" + tun_oid + ", lanrira_usr_cert=" + lanrira_usr_cert + ", set_pub_cert_url=" + set_pub_cert_url + ", del_pub_cert_url=" + del_pub_cert_url + ", get_pri_cert_url=" + get_pri_cert_url + ", set_pri_cert_url=" + set_pri_cert_url + ", del_pri_cert_url=" + del_pri_cert_url + ", apply_pri_cert_url=" + apply_pri_cert_url + ')';
        }
    }
}
