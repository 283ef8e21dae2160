/*
 * Holds the login reply that Gson builds from JSON, with boxed Integer and Long numbers, String
 * values, three nested model objects and a raw Gson JsonObject kept under ssf. Gson sets each
 * field by its serialized name, and a key absent from the JSON leaves the field null. Getters
 * return fields directly, but usr_obj_id, intnet_use, clnt_info_coll_use, change_pwd_url and
 * change_usrinfo_url have no getter and count only in equals, hashCode and toString. Those three
 * methods cover all nineteen fields in the same declaration order.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class LoginEntity {

    @SerializedName("usr_obj_id")
    private Integer usr_obj_id;

    @SerializedName("intnet_use")
    private Integer intnet_use;

    @SerializedName("redir_use")
    private Integer redir_use;

    @SerializedName("redir_url")
    private String redir_url;

    @SerializedName("clnt_info_coll_use")
    private Integer clnt_info_coll_use;

    /**
     * The tun_oid and host_info fields are Long while the other numeric fields are Integer, so
     * they decode wider JSON numbers.
     */
    @SerializedName("tun_oid")
    private Long tun_oid;

    @SerializedName("lease_ip")
    private String lease_ip;

    @SerializedName("host_info")
    private Long host_info;

    @SerializedName("change_pwd_url")
    private String change_pwd_url;

    @SerializedName("change_usrinfo_url")
    private String change_usrinfo_url;

    /**
     * The three nested objects are compared and hashed through their own classes' equals and
     * hashCode.
     */
    @SerializedName("lanrira_ssl_opt")
    private SSLOptionEntity lanrira_ssl_opt;

    @SerializedName("cacert")
    private String cacert;

    @SerializedName("cert")
    private String cert;

    @SerializedName("key")
    private String key;

    @SerializedName("pwd_expired")
    private Integer pwd_expired;

    @SerializedName("auth1_usrinfo_vis")
    private Integer auth1_usrinfo_vis;

    @SerializedName("usr_info")
    private UserInfoEntity usr_info;

    @SerializedName("tmn_secu_auth_and")
    private TmnSecuAuthEntity tmn_secu_auth_and;

    /**
     * Left as a raw JsonObject, so its contents are not mapped to fields and callers must read its
     * members by key.
     */
    @SerializedName("ssf")
    private JsonObject ssf;


    /**
     * The boxed Integer getters return null for missing keys, so unboxing their results without a
     * check throws NullPointerException.
     */
    public final Integer getAuth1UsrinfoVis() {
        return this.auth1_usrinfo_vis;
    }

    public final String getCacert() {
        return this.cacert;
    }

    public final String getCert() {
        return this.cert;
    }

    public final Long getHostInfo() {
        return this.host_info;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Because the class is final, instanceof rejects null and every other type before the
        // field-by-field checks.
        if (!(other instanceof LoginEntity)) return false;
        LoginEntity that = (LoginEntity) other;
        if (!ArgumentChecksKt.areEqual(usr_obj_id, that.usr_obj_id)) return false;
        if (!ArgumentChecksKt.areEqual(intnet_use, that.intnet_use)) return false;
        if (!ArgumentChecksKt.areEqual(redir_use, that.redir_use)) return false;
        if (!ArgumentChecksKt.areEqual(redir_url, that.redir_url)) return false;
        if (!ArgumentChecksKt.areEqual(clnt_info_coll_use, that.clnt_info_coll_use)) return false;
        if (!ArgumentChecksKt.areEqual(tun_oid, that.tun_oid)) return false;
        if (!ArgumentChecksKt.areEqual(lease_ip, that.lease_ip)) return false;
        if (!ArgumentChecksKt.areEqual(host_info, that.host_info)) return false;
        if (!ArgumentChecksKt.areEqual(change_pwd_url, that.change_pwd_url)) return false;
        if (!ArgumentChecksKt.areEqual(change_usrinfo_url, that.change_usrinfo_url)) return false;
        if (!ArgumentChecksKt.areEqual(lanrira_ssl_opt, that.lanrira_ssl_opt)) return false;
        if (!ArgumentChecksKt.areEqual(cacert, that.cacert)) return false;
        if (!ArgumentChecksKt.areEqual(cert, that.cert)) return false;
        if (!ArgumentChecksKt.areEqual(key, that.key)) return false;
        if (!ArgumentChecksKt.areEqual(pwd_expired, that.pwd_expired)) return false;
        if (!ArgumentChecksKt.areEqual(auth1_usrinfo_vis, that.auth1_usrinfo_vis)) return false;
        if (!ArgumentChecksKt.areEqual(usr_info, that.usr_info)) return false;
        if (!ArgumentChecksKt.areEqual(tmn_secu_auth_and, that.tmn_secu_auth_and)) return false;
        // The ssf check runs last and its outcome is returned directly; Gson's JsonObject compares
        // its member entries, so two separately parsed equal objects match.
        return ArgumentChecksKt.areEqual(ssf, that.ssf);
    }

    public final String getLeaseIp() {
        return this.lease_ip;
    }

    public final Integer getPwdExpired() {
        return this.pwd_expired;
    }

    public final String getRedirUrl() {
        return this.redir_url;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the field hash, or 0 for null; for example
        // usr_obj_id 4 and intnet_use 1 with the rest null give 4, then 31*4+1 = 125, and the int
        // wraps on overflow over the later steps.
        int result = usr_obj_id == null ? 0 : usr_obj_id.hashCode();
        result = 31 * result + (intnet_use == null ? 0 : intnet_use.hashCode());
        result = 31 * result + (redir_use == null ? 0 : redir_use.hashCode());
        result = 31 * result + (redir_url == null ? 0 : redir_url.hashCode());
        result = 31 * result + (clnt_info_coll_use == null ? 0 : clnt_info_coll_use.hashCode());
        result = 31 * result + (tun_oid == null ? 0 : tun_oid.hashCode());
        result = 31 * result + (lease_ip == null ? 0 : lease_ip.hashCode());
        result = 31 * result + (host_info == null ? 0 : host_info.hashCode());
        result = 31 * result + (change_pwd_url == null ? 0 : change_pwd_url.hashCode());
        result = 31 * result + (change_usrinfo_url == null ? 0 : change_usrinfo_url.hashCode());
        result = 31 * result + (lanrira_ssl_opt == null ? 0 : lanrira_ssl_opt.hashCode());
        result = 31 * result + (cacert == null ? 0 : cacert.hashCode());
        result = 31 * result + (cert == null ? 0 : cert.hashCode());
        result = 31 * result + (key == null ? 0 : key.hashCode());
        result = 31 * result + (pwd_expired == null ? 0 : pwd_expired.hashCode());
        result = 31 * result + (auth1_usrinfo_vis == null ? 0 : auth1_usrinfo_vis.hashCode());
        result = 31 * result + (usr_info == null ? 0 : usr_info.hashCode());
        result = 31 * result + (tmn_secu_auth_and == null ? 0 : tmn_secu_auth_and.hashCode());
        result = 31 * result + (ssf == null ? 0 : ssf.hashCode());
        return result;
    }

    public final Integer getRedirUse() {
        return this.redir_use;
    }

    /**
     * Returns the very JsonObject held by this entity, so changing it through the caller also
     * changes this object's equality and hash.
     */
    public final JsonObject getSsf() {
        return this.ssf;
    }

    public final SSLOptionEntity getLanriraSslOpt() {
        return this.lanrira_ssl_opt;
    }

    public final TmnSecuAuthEntity getTmnSecuAuthAnd() {
        return this.tmn_secu_auth_and;
    }

    public final Long getTunOid() {
        return this.tun_oid;
    }

    public final UserInfoEntity getUsrInfo() {
        return this.usr_info;
    }

    @Override
    public final String toString() {
        // Lists every field with its name in declaration order, calling each nested object's own
        // toString.
        return "LoginEntity(usr_obj_id=" + usr_obj_id + ", intnet_use=" + intnet_use + ", redir_use=" + redir_use + ", redir_url=" + redir_url + ", clnt_info_coll_use=" + clnt_info_coll_use + ", tun_oid=" + tun_oid + ", lease_ip=" + lease_ip + ", host_info=" + host_info + ", change_pwd_url=" + change_pwd_url + ", change_usrinfo_url=" + change_usrinfo_url + ", lanrira_ssl_opt=" + lanrira_ssl_opt + ", cacert=" + cacert + ", cert=" + cert + ", key=" + key + ", pwd_expired=" + pwd_expired + ", auth1_usrinfo_vis=" + auth1_usrinfo_vis + ", usr_info=" + usr_info + ", tmn_secu_auth_and=" + tmn_secu_auth_and + ", ssf=" + ssf + ')';
    }
}
