/*
 * Holds a policy record that Gson fills from JSON. Each field is bound to its snake_case key by
 * @SerializedName and stays null when that key is absent. The fields are private and have no
 * setters, so they are set by reflection during parsing and afterwards are only read. equals,
 * hashCode and toString each walk the same fields in declaration order and end with the nested
 * TelrenorAuthAndroid, whose own methods cover its two image strings. Flags and ids are boxed
 * Integer or Long, so callers must handle null before unboxing.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

/**
 * A final class, so the instanceof test in equals accepts only PolicyEntity itself and no
 * subclass, which keeps equals symmetric.
 */
public final class PolicyEntity {

    /**
     * cver has no getter and is read only by equals, hashCode and toString within this class.
     */
    @SerializedName("cver") private String cver;
    @SerializedName("lanrira_rule_id") private Integer lanrira_rule_id;
    @SerializedName("auth2_otp_type") private Integer auth2_otp_type;
    @SerializedName("auth2_otp_sub_type") private Integer auth2_otp_sub_type;
    @SerializedName("auth2_otp_ct_vis") private Integer auth2_otp_ct_vis;
    @SerializedName("auth3_pub_cert_use") private Integer auth3_pub_cert_use;
    @SerializedName("auth3_pub_cert_type") private Integer auth3_pub_cert_type;
    @SerializedName("auth3_pri_cert_use") private Integer auth3_pri_cert_use;
    @SerializedName("auth3_cert_ct_vis") private Integer auth3_cert_ct_vis;
    @SerializedName("auth_choice_use") private Integer auth_choice_use;
    /**
     * The reconn_* values, tmp_pw_unblock_usr, tmn_secu_auth_use, clnt_auto_del and api_version
     * also have no getters, so outside code can only observe them through equality, hashing or the
     * toString text.
     */
    @SerializedName("reconn_use") private Integer reconn_use;
    @SerializedName("reconn_clnt_def") private Integer reconn_clnt_def;
    @SerializedName("reconn_sec") private Integer reconn_sec;
    @SerializedName("reconn_cnt") private Integer reconn_cnt;
    @SerializedName("proxy_use") private Integer proxy_use;
    @SerializedName("tmp_pw_use") private Integer tmp_pw_use;
    @SerializedName("tmp_pw_unblock_usr") private Integer tmp_pw_unblock_usr;
    @SerializedName("tmp_pw_conn_svr") private Integer tmp_pw_conn_svr;
    @SerializedName("show_server_addr") private Integer show_server_addr;
    @SerializedName("show_lease_ip_addr") private Integer show_lease_ip_addr;
    @SerializedName("tmn_intgrt_use") private Integer tmn_intgrt_use;
    @SerializedName("tmn_intgrt_prd") private Integer tmn_intgrt_prd;
    @SerializedName("tmn_secu_auth_use") private Integer tmn_secu_auth_use;
    @SerializedName("clnt_auto_del") private Integer clnt_auto_del;
    @SerializedName("clnt_info_coll_use") private Integer clnt_info_coll_use;
    @SerializedName("api_version") private Integer api_version;
    /**
     * These two ids are Long rather than Integer, so they are hashed with Long.hashCode, which
     * folds the upper 32 bits into the lower.
     */
    @SerializedName("tun_oid") private Long tun_oid;
    @SerializedName("host_info") private Long host_info;
    /**
     * Holds the object under the tmn_secu_auth_and key, and is null when the JSON lacks that key
     * or sets it to null.
     */
    @SerializedName("tmn_secu_auth_and") private TelrenorAuthAndroid tmn_secu_auth_and;

    /**
     * Gson can use this public no-arg constructor to create the instance before it assigns fields,
     * so any key missing from the JSON leaves its field null.
     */
    public PolicyEntity() { }

    /**
     * Like every getter here, this returns the parsed boxed value unchanged, so assigning it to an
     * int throws NullPointerException when the key was absent.
     */
    public final Integer getAuth2OtpCtVis() {
        return this.auth2_otp_ct_vis;
    }
    public final Integer getAuth2OtpSubType() {
        return this.auth2_otp_sub_type;
    }
    public final Integer getAuth2OtpType() {
        return this.auth2_otp_type;
    }

    public final Integer getAuth3CertCtVis() {
        return this.auth3_cert_ct_vis;
    }
    public final Integer getAuth3PriCertUse() {
        return this.auth3_pri_cert_use;
    }
    public final Integer getAuth3PubCertType() {
        return this.auth3_pub_cert_type;
    }
    public final Integer getAuth3PubCertUse() {
        return this.auth3_pub_cert_use;
    }

    public final Integer getAuthChoiceUse() {
        return this.auth_choice_use;
    }
    public final Integer getClntInfoCollUse() {
        return this.clnt_info_coll_use;
    }
    /**
     * Returns the Long as parsed, with no conversion or default applied.
     */
    public final Long getHostInfo() {
        return this.host_info;
    }
    public final Integer getProxyUse() {
        return this.proxy_use;
    }

    public final Integer getShowLeaseIpAddr() {
        return this.show_lease_ip_addr;
    }
    public final Integer getShowServerAddr() {
        return this.show_server_addr;
    }

    public final Integer getLanriraRuleId() {
        return this.lanrira_rule_id;
    }
    public final Integer getTmnIntgrtPrd() {
        return this.tmn_intgrt_prd;
    }
    public final Integer getTmnIntgrtUse() {
        return this.tmn_intgrt_use;
    }
    /**
     * Returns the shared nested instance rather than a copy, and null if the key was missing, so
     * callers must null-check before reading the image strings.
     */
    public final TelrenorAuthAndroid getTmnSecuAuthAnd() {
        return this.tmn_secu_auth_and;
    }

    public final Integer getTmpPwConnSvr() {
        return this.tmp_pw_conn_svr;
    }
    public final Integer getTmpPwUse() {
        return this.tmp_pw_use;
    }
    /**
     * This value is separate from the tun_oid held by PolicyResponse.Result, and neither class
     * reads or updates the other's copy.
     */
    public final Long getTunOid() {
        return this.tun_oid;
    }

    /**
     * Checks identity first, then the type, and then compares the fields pairwise in declaration
     * order, returning false at the first field that differs.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(object instanceof PolicyEntity))
            return false;

        // Each comparison casts the argument again. The cast cannot fail because the instanceof
        // check above has already passed.
        if (!ArgumentChecksKt.areEqual(this.cver, ((PolicyEntity) object).cver))
            return false;
        if (!ArgumentChecksKt.areEqual(this.lanrira_rule_id, ((PolicyEntity) object).lanrira_rule_id))
            return false;
        if (!ArgumentChecksKt.areEqual(this.auth2_otp_type, ((PolicyEntity) object).auth2_otp_type))
            return false;
        if (!ArgumentChecksKt.areEqual(this.auth2_otp_sub_type, ((PolicyEntity) object).auth2_otp_sub_type))
            return false;
        if (!ArgumentChecksKt.areEqual(this.auth2_otp_ct_vis, ((PolicyEntity) object).auth2_otp_ct_vis))
            return false;
        if (!ArgumentChecksKt.areEqual(this.auth3_pub_cert_use, ((PolicyEntity) object).auth3_pub_cert_use))
            return false;
        if (!ArgumentChecksKt.areEqual(this.auth3_pub_cert_type, ((PolicyEntity) object).auth3_pub_cert_type))
            return false;
        if (!ArgumentChecksKt.areEqual(this.auth3_pri_cert_use, ((PolicyEntity) object).auth3_pri_cert_use))
            return false;
        if (!ArgumentChecksKt.areEqual(this.auth3_cert_ct_vis, ((PolicyEntity) object).auth3_cert_ct_vis))
            return false;
        if (!ArgumentChecksKt.areEqual(this.auth_choice_use, ((PolicyEntity) object).auth_choice_use))
            return false;
        if (!ArgumentChecksKt.areEqual(this.reconn_use, ((PolicyEntity) object).reconn_use))
            return false;
        if (!ArgumentChecksKt.areEqual(this.reconn_clnt_def, ((PolicyEntity) object).reconn_clnt_def))
            return false;
        if (!ArgumentChecksKt.areEqual(this.reconn_sec, ((PolicyEntity) object).reconn_sec))
            return false;
        if (!ArgumentChecksKt.areEqual(this.reconn_cnt, ((PolicyEntity) object).reconn_cnt))
            return false;
        if (!ArgumentChecksKt.areEqual(this.proxy_use, ((PolicyEntity) object).proxy_use))
            return false;
        if (!ArgumentChecksKt.areEqual(this.tmp_pw_use, ((PolicyEntity) object).tmp_pw_use))
            return false;
        if (!ArgumentChecksKt.areEqual(this.tmp_pw_unblock_usr, ((PolicyEntity) object).tmp_pw_unblock_usr))
            return false;
        if (!ArgumentChecksKt.areEqual(this.tmp_pw_conn_svr, ((PolicyEntity) object).tmp_pw_conn_svr))
            return false;
        if (!ArgumentChecksKt.areEqual(this.show_server_addr, ((PolicyEntity) object).show_server_addr))
            return false;
        if (!ArgumentChecksKt.areEqual(this.show_lease_ip_addr, ((PolicyEntity) object).show_lease_ip_addr))
            return false;
        if (!ArgumentChecksKt.areEqual(this.tmn_intgrt_use, ((PolicyEntity) object).tmn_intgrt_use))
            return false;
        if (!ArgumentChecksKt.areEqual(this.tmn_intgrt_prd, ((PolicyEntity) object).tmn_intgrt_prd))
            return false;
        if (!ArgumentChecksKt.areEqual(this.tmn_secu_auth_use, ((PolicyEntity) object).tmn_secu_auth_use))
            return false;
        if (!ArgumentChecksKt.areEqual(this.clnt_auto_del, ((PolicyEntity) object).clnt_auto_del))
            return false;
        if (!ArgumentChecksKt.areEqual(this.clnt_info_coll_use, ((PolicyEntity) object).clnt_info_coll_use))
            return false;
        if (!ArgumentChecksKt.areEqual(this.api_version, ((PolicyEntity) object).api_version))
            return false;
        if (!ArgumentChecksKt.areEqual(this.tun_oid, ((PolicyEntity) object).tun_oid))
            return false;
        if (!ArgumentChecksKt.areEqual(this.host_info, ((PolicyEntity) object).host_info))
            return false;

        // The nested TelrenorAuthAndroid is compared with its own equals, so the image strings take
        // part in policy equality.
        return ArgumentChecksKt.areEqual(this.tmn_secu_auth_and, ((PolicyEntity) object).tmn_secu_auth_and);
    }
    /**
     * Folds the same fields that equals compares, in the same order, as result = result * 31 +
     * fieldHash, with a null field adding 0. Overflow wraps silently in int arithmetic.
     */
    @Override
    public final int hashCode() {
        // Seeding with 0 for a null cver means an instance whose fields are all null hashes to 0,
        // since every later step computes 0 * 31 + 0.
        int result = this.cver == null ? 0 : this.cver.hashCode();

        result = result * 31 + (this.lanrira_rule_id == null ? 0 : this.lanrira_rule_id.hashCode());
        result = result * 31 + (this.auth2_otp_type == null ? 0 : this.auth2_otp_type.hashCode());
        result = result * 31 + (this.auth2_otp_sub_type == null ? 0 : this.auth2_otp_sub_type.hashCode());
        result = result * 31 + (this.auth2_otp_ct_vis == null ? 0 : this.auth2_otp_ct_vis.hashCode());
        result = result * 31 + (this.auth3_pub_cert_use == null ? 0 : this.auth3_pub_cert_use.hashCode());
        result = result * 31 + (this.auth3_pub_cert_type == null ? 0 : this.auth3_pub_cert_type.hashCode());
        result = result * 31 + (this.auth3_pri_cert_use == null ? 0 : this.auth3_pri_cert_use.hashCode());
        result = result * 31 + (this.auth3_cert_ct_vis == null ? 0 : this.auth3_cert_ct_vis.hashCode());
        result = result * 31 + (this.auth_choice_use == null ? 0 : this.auth_choice_use.hashCode());
        result = result * 31 + (this.reconn_use == null ? 0 : this.reconn_use.hashCode());
        result = result * 31 + (this.reconn_clnt_def == null ? 0 : this.reconn_clnt_def.hashCode());
        result = result * 31 + (this.reconn_sec == null ? 0 : this.reconn_sec.hashCode());
        result = result * 31 + (this.reconn_cnt == null ? 0 : this.reconn_cnt.hashCode());
        result = result * 31 + (this.proxy_use == null ? 0 : this.proxy_use.hashCode());
        result = result * 31 + (this.tmp_pw_use == null ? 0 : this.tmp_pw_use.hashCode());
        result = result * 31 + (this.tmp_pw_unblock_usr == null ? 0 : this.tmp_pw_unblock_usr.hashCode());
        result = result * 31 + (this.tmp_pw_conn_svr == null ? 0 : this.tmp_pw_conn_svr.hashCode());
        result = result * 31 + (this.show_server_addr == null ? 0 : this.show_server_addr.hashCode());
        result = result * 31 + (this.show_lease_ip_addr == null ? 0 : this.show_lease_ip_addr.hashCode());
        result = result * 31 + (this.tmn_intgrt_use == null ? 0 : this.tmn_intgrt_use.hashCode());
        result = result * 31 + (this.tmn_intgrt_prd == null ? 0 : this.tmn_intgrt_prd.hashCode());
        result = result * 31 + (this.tmn_secu_auth_use == null ? 0 : this.tmn_secu_auth_use.hashCode());
        result = result * 31 + (this.clnt_auto_del == null ? 0 : this.clnt_auto_del.hashCode());
        result = result * 31 + (this.clnt_info_coll_use == null ? 0 : this.clnt_info_coll_use.hashCode());
        result = result * 31 + (this.api_version == null ? 0 : this.api_version.hashCode());
        result = result * 31 + (this.tun_oid == null ? 0 : this.tun_oid.hashCode());
        result = result * 31 + (this.host_info == null ? 0 : this.host_info.hashCode());
        // The nested object's hash is folded in last, so changing either image string changes the
        // policy's hash as well.
        return result * 31 + (this.tmn_secu_auth_and == null ? 0 : this.tmn_secu_auth_and.hashCode());
    }
    /**
     * Lists every field in declaration order, with nulls printed as "null". The output has the
     * form PolicyEntity(cver=..., ..., tmn_secu_auth_and=TelrenorAuthAndroid(...)).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("PolicyEntity(cver=");
        sb.append(this.cver);
        sb.append(", lanrira_rule_id=");
        sb.append(this.lanrira_rule_id);
        sb.append(", auth2_otp_type=");
        sb.append(this.auth2_otp_type);
        sb.append(", auth2_otp_sub_type=");
        sb.append(this.auth2_otp_sub_type);
        sb.append(", auth2_otp_ct_vis=");
        sb.append(this.auth2_otp_ct_vis);
        sb.append(", auth3_pub_cert_use=");
        sb.append(this.auth3_pub_cert_use);
        sb.append(", auth3_pub_cert_type=");
        sb.append(this.auth3_pub_cert_type);
        sb.append(", auth3_pri_cert_use=");
        sb.append(this.auth3_pri_cert_use);
        sb.append(", auth3_cert_ct_vis=");
        sb.append(this.auth3_cert_ct_vis);
        sb.append(", auth_choice_use=");
        sb.append(this.auth_choice_use);
        sb.append(", reconn_use=");
        sb.append(this.reconn_use);
        sb.append(", reconn_clnt_def=");
        sb.append(this.reconn_clnt_def);
        sb.append(", reconn_sec=");
        sb.append(this.reconn_sec);
        sb.append(", reconn_cnt=");
        sb.append(this.reconn_cnt);
        sb.append(", proxy_use=");
        sb.append(this.proxy_use);
        sb.append(", tmp_pw_use=");
        sb.append(this.tmp_pw_use);
        sb.append(", tmp_pw_unblock_usr=");
        sb.append(this.tmp_pw_unblock_usr);
        sb.append(", tmp_pw_conn_svr=");
        sb.append(this.tmp_pw_conn_svr);
        sb.append(", show_server_addr=");
        sb.append(this.show_server_addr);
        sb.append(", show_lease_ip_addr=");
        sb.append(this.show_lease_ip_addr);
        sb.append(", tmn_intgrt_use=");
        sb.append(this.tmn_intgrt_use);
        sb.append(", tmn_intgrt_prd=");
        sb.append(this.tmn_intgrt_prd);
        sb.append(", tmn_secu_auth_use=");
        sb.append(this.tmn_secu_auth_use);
        sb.append(", clnt_auto_del=");
        sb.append(this.clnt_auto_del);
        sb.append(", clnt_info_coll_use=");
        sb.append(this.clnt_info_coll_use);
        sb.append(", api_version=");
        sb.append(this.api_version);
        sb.append(", tun_oid=");
        sb.append(this.tun_oid);
        sb.append(", host_info=");
        sb.append(this.host_info);
        sb.append(", tmn_secu_auth_and=");
        // Appends the nested object's own toString, giving TelrenorAuthAndroid(and_splash_img=...,
        // and_bg_img=...) or the text null.
        sb.append(this.tmn_secu_auth_and);
        sb.append(')');

        return sb.toString();
    }

    /**
     * A static nested class, so it holds no reference to an enclosing PolicyEntity and Gson can
     * create it on its own from the tmn_secu_auth_and object.
     */
    public final static class TelrenorAuthAndroid {

        /**
         * Both image values are kept as the raw strings from the JSON. Nothing here checks or
         * decodes them.
         */
        @SerializedName("and_splash_img") private String and_splash_img;
        @SerializedName("and_bg_img") private String and_bg_img;

        public final String getAndBgImg() {
            return this.and_bg_img;
        }
        public final String getAndSplashImg() {
            return this.and_splash_img;
        }

        /**
         * Compares the splash string before the background string and returns false on the first
         * mismatch.
         */
        @Override
        public final boolean equals(Object object) {
            if (this == object)
                return true;
            if (!(object instanceof TelrenorAuthAndroid))
                return false;

            if (!ArgumentChecksKt.areEqual(this.and_splash_img, ((TelrenorAuthAndroid) object).and_splash_img))
                return false;

            return ArgumentChecksKt.areEqual(this.and_bg_img, ((TelrenorAuthAndroid) object).and_bg_img);
        }
        @Override
        public final int hashCode() {
            // Worked example: with and_splash_img "a" (hash 97) and and_bg_img null, the result is
            // 97 * 31 + 0 = 3007.
            int result = this.and_splash_img == null ? 0 : this.and_splash_img.hashCode();
            return result * 31 + (this.and_bg_img == null ? 0 : this.and_bg_img.hashCode());
        }
        @Override
        public final String toString() {
            // Null strings print as null, so an absent image and the literal text "null" look the
            // same in this output.
            StringBuilder sb = new StringBuilder();

            sb.append("TelrenorAuthAndroid(and_splash_img=");
            sb.append(this.and_splash_img);
            sb.append(", and_bg_img=");
            sb.append(this.and_bg_img);
            sb.append(')');

            return sb.toString();
        }
    }
}
