/*
 * Holds a decoded login reply: a string code plus a nested Result with a tunnel id, address
 * objects, notice texts, result data, account validity info and three URL strings, each tied to
 * its JSON key by @SerializedName. Result also holds a LoginEntity, which has no serialized name
 * and is attached later through setEntity. Both classes compare by value over their mapped fields
 * and hash them with a chain that multiplies by 31.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;
import com.telrenor.sslvpnsdk.data.AccntValidInfo;
import com.telrenor.sslvpnsdk.data.AddrObj;

import java.util.Arrays;

import checks.ArgumentChecksKt;

/**
 * Neither code nor result has a constructor or setter, so only reflective filling by Gson gives
 * them values; an instance built by hand keeps both null.
 */
public final class LoginResponse {

    @SerializedName("code")
    private String code;

    /**
     * Gson leaves this null when the reply has no result key, and getResult then returns null, so
     * callers check it before reading any Result field.
     */
    @SerializedName("result")
    private Result result;

    public static final class Result {

        @SerializedName("tun_oid")
        private Long tun_oid;

        @SerializedName("addr_obj")
        private AddrObj[] addr_obj;

        @SerializedName("back_noti")
        private String back_noti;

        @SerializedName("back_noti_bgimg")
        private String back_noti_bgimg;

        @SerializedName("result_data")
        private String result_data;

        @SerializedName("accnt_valid_info")
        private AccntValidInfo accnt_valid_info;

        @SerializedName("logout_url")
        private String logout_url;

        @SerializedName("change_usrinfo_url")
        private String change_usrinfo_url;

        @SerializedName("change_pwd_url")
        private String change_pwd_url;

        /**
         * Left out of equals, hashCode and toString, so two Results that differ only in entity
         * compare equal, hash alike and print the same.
         */
        private LoginEntity entity;

        @Override
        public String toString() {
            // Arrays.toString prints each AddrObj through its own toString and prints "null" when
            // addr_obj is absent.
            return "Result(" +
                    "tun_oid=" + tun_oid +
                    ", addr_obj=" + Arrays.toString(addr_obj) +
                    ", back_noti=" + back_noti +
                    ", back_noti_bgimg=" + back_noti_bgimg +
                    ", result_data=" + result_data +
                    ", accnt_valid_info=" + accnt_valid_info +
                    ", logout_url=" + logout_url +
                    ", change_usrinfo_url=" + change_usrinfo_url +
                    ", change_pwd_url=" + change_pwd_url +
                    ')';
        }

        public LoginEntity getEntity() {
            return entity;
        }

        public void setEntity(final LoginEntity entity) {
            this.entity = entity;
        }

        public Long getTunOid() {
            return tun_oid;
        }

        public AccntValidInfo getAccntValidInfo() {
            return accnt_valid_info;
        }

        public AddrObj[] getAddrObj() {
            return addr_obj;
        }

        public String getBackNoti() {
            return back_noti;
        }

        public String getBackNotiBgimg() {
            return back_noti_bgimg;
        }

        public String getChangePwdUrl() {
            return change_pwd_url;
        }

        public String getChangeUsrinfoUrl() {
            return change_usrinfo_url;
        }

        public String getResultData() {
            return result_data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result)) return false;

            Result result = (Result) other;
            // Fields are compared in declaration order through ArgumentChecksKt.areEqual, and the
            // method returns false at the first mismatch.
            if (!ArgumentChecksKt.areEqual(tun_oid, result.tun_oid)) return false;
            if (!ArgumentChecksKt.areEqual(addr_obj, result.addr_obj)) return false;
            if (!ArgumentChecksKt.areEqual(back_noti, result.back_noti)) return false;
            if (!ArgumentChecksKt.areEqual(back_noti_bgimg, result.back_noti_bgimg)) return false;
            if (!ArgumentChecksKt.areEqual(result_data, result.result_data)) return false;
            if (!ArgumentChecksKt.areEqual(accnt_valid_info, result.accnt_valid_info)) return false;
            if (!ArgumentChecksKt.areEqual(logout_url, result.logout_url)) return false;
            if (!ArgumentChecksKt.areEqual(change_usrinfo_url, result.change_usrinfo_url)) return false;
            if (!ArgumentChecksKt.areEqual(change_pwd_url, result.change_pwd_url)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The hash starts from tun_oid and folds in each later field as result * 31 +
            // fieldHash, with null counting as 0 and int overflow wrapping silently; addr_obj is
            // hashed by content through Arrays.hashCode, and a Result whose fields are all null
            // hashes to 0.
            int result = tun_oid == null ? 0 : tun_oid.hashCode();
            result = result * 31 + (addr_obj == null ? 0 : Arrays.hashCode(addr_obj));
            result = result * 31 + (back_noti == null ? 0 : back_noti.hashCode());
            result = result * 31 + (back_noti_bgimg == null ? 0 : back_noti_bgimg.hashCode());
            result = result * 31 + (result_data == null ? 0 : result_data.hashCode());
            result = result * 31 + (accnt_valid_info == null ? 0 : accnt_valid_info.hashCode());
            result = result * 31 + (logout_url == null ? 0 : logout_url.hashCode());
            result = result * 31 + (change_usrinfo_url == null ? 0 : change_usrinfo_url.hashCode());
            result = result * 31 + (change_pwd_url == null ? 0 : change_pwd_url.hashCode());
            return result;
        }
    }

    public Result getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginResponse)) return false;

        LoginResponse response = (LoginResponse) other;
        if (!ArgumentChecksKt.areEqual(code, response.code)) return false;
        if (!ArgumentChecksKt.areEqual(result, response.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: code "A", whose hash is 65, with result null gives 65 * 31 + 0 = 2015.
        int result = code == null ? 0 : code.hashCode();
        result = result * 31 + (this.result == null ? 0 : this.result.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LoginResponse(code=" + code + ", result=" + result + ")";
    }
}
