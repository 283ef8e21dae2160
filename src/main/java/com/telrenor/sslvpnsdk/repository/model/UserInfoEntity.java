/*
 * Holds one user record as fifteen nullable fields whose JSON keys Gson maps through
 * @SerializedName, with getters for all of them and setters for the seven non-final ones. copy
 * builds a new instance from another through the full constructor. equals, hashCode and toString
 * each walk the same fifteen fields in declaration order. hashCode reads the mutable fields, so an
 * instance stored in a hash-based collection must not be changed through a setter while it sits
 * there.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class UserInfoEntity {

    /**
     * Every field uses a boxed type, so each can hold null. usr_obj_id, type, passwd_tm,
     * auth_type, dmn, cfg_adm_id, cfg_adm and cfg_layer are final, so after construction they
     * change only by building a new instance.
     */
    @SerializedName("usr_obj_id")
    private final Integer usr_obj_id;

    /**
     * login_id, login_pw, name, email, phone, depart and desc are not final, and each has a setter
     * further down.
     */
    @SerializedName("login_id")
    private String login_id;

    @SerializedName("login_pw")
    private String login_pw;

    @SerializedName("type")
    private final Integer type;

    @SerializedName("passwd_tm")
    private final Long passwd_tm;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("depart")
    private String depart;

    @SerializedName("auth_type")
    private final Integer auth_type;

    @SerializedName("dmn")
    private final String dmn;

    @SerializedName("desc")
    private String desc;

    @SerializedName("cfg_adm_id")
    private final Integer cfg_adm_id;

    @SerializedName("cfg_adm")
    private final String cfg_adm;

    @SerializedName("cfg_layer")
    private final Integer cfg_layer;

    /**
     * Passes the source's field references straight to the constructor, so the copy shares the
     * same String, Integer and Long objects. Those objects are immutable, so a later setter call
     * on either instance replaces a reference without affecting the other. A null source throws
     * NullPointerException on the first field read.
     */
    public static UserInfoEntity copy(UserInfoEntity source) {
        return new UserInfoEntity(source.usr_obj_id, source.login_id, source.login_pw, source.type, source.passwd_tm, source.name, source.email, source.phone, source.depart, source.auth_type, source.dmn, source.desc, source.cfg_adm_id, source.cfg_adm, source.cfg_layer);
    }

    /**
     * Arguments are positional in field declaration order, and several neighbours share a type
     * (Integer, String). Swapping two of them still compiles, so callers must keep this order
     * exactly.
     */
    public UserInfoEntity(Integer usr_obj_id, String login_id, String login_pw, Integer type, Long passwd_tm, String name, String email, String phone, String depart, Integer auth_type, String dmn, String desc, Integer cfg_adm_id, String cfg_adm, Integer cfg_layer) {
        this.usr_obj_id = usr_obj_id;
        this.login_id = login_id;
        this.login_pw = login_pw;
        this.type = type;
        this.passwd_tm = passwd_tm;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.depart = depart;
        this.auth_type = auth_type;
        this.dmn = dmn;
        this.desc = desc;
        this.cfg_adm_id = cfg_adm_id;
        this.cfg_adm = cfg_adm;
        this.cfg_layer = cfg_layer;
    }

    public final Integer getAuthType() {
        return this.auth_type;
    }

    public final String getCfgAdm() {
        return this.cfg_adm;
    }

    public final Integer getCfgAdmId() {
        return this.cfg_adm_id;
    }

    public final Integer getCfgLayer() {
        return this.cfg_layer;
    }

    public final String getDepart() {
        return this.depart;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getDmn() {
        return this.dmn;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getLoginId() {
        return this.login_id;
    }

    public final String getLoginPw() {
        return this.login_pw;
    }


    public final String getName() {
        return this.name;
    }

    public final Long getPasswdTm() {
        return this.passwd_tm;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Integer getType() {
        return this.type;
    }


    public final Integer getUsrObjId() {
        return this.usr_obj_id;
    }


    /**
     * The setters only replace the reference; null is accepted and is later treated as 0 by
     * hashCode.
     */
    public final void setDepart(String depart) {
        this.depart = depart;
    }


    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setLoginId(String loginId) {
        this.login_id = loginId;
    }


    /**
     * Each value is concatenated directly, so a null field appears as the text null, for example
     * usr_obj_id=null.
     */
    @Override
    public final String toString() {
        return "UserInfoEntity(usr_obj_id=" + this.usr_obj_id + ", login_id=" + this.login_id + ", login_pw=" + this.login_pw + ", type=" + this.type + ", passwd_tm=" + this.passwd_tm + ", name=" + this.name + ", email=" + this.email + ", phone=" + this.phone + ", depart=" + this.depart + ", auth_type=" + this.auth_type + ", dmn=" + this.dmn + ", desc=" + this.desc + ", cfg_adm_id=" + this.cfg_adm_id + ", cfg_adm=" + this.cfg_adm + ", cfg_layer=" + this.cfg_layer + ")";
    }

    public final void setLoginPw(String loginPw) {
        this.login_pw = loginPw;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object other) {
        // An identity match returns true at once, skipping all fifteen field comparisons.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. The class is final, so no
        // subclass can make the comparison asymmetric.
        if (!(other instanceof UserInfoEntity)) {
            return false;
        }
        UserInfoEntity userInfoEntity = (UserInfoEntity) other;
        // Fields are compared in declaration order, and the first mismatch returns false without
        // checking the rest.
        if (!ArgumentChecksKt.areEqual(this.usr_obj_id, userInfoEntity.usr_obj_id)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.login_id, userInfoEntity.login_id)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.login_pw, userInfoEntity.login_pw)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.type, userInfoEntity.type)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.passwd_tm, userInfoEntity.passwd_tm)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.name, userInfoEntity.name)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.email, userInfoEntity.email)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.phone, userInfoEntity.phone)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.depart, userInfoEntity.depart)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.auth_type, userInfoEntity.auth_type)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.dmn, userInfoEntity.dmn)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.desc, userInfoEntity.desc)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.cfg_adm_id, userInfoEntity.cfg_adm_id)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.cfg_adm, userInfoEntity.cfg_adm)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.cfg_layer, userInfoEntity.cfg_layer)) {
            return false;
        }
        // Only reached when all fifteen pairs matched, which is the same field set hashCode mixes.
        // Objects that compare equal therefore feed identical inputs to hashCode.
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme, using 0 for each null. Every
        // field before cfg_layer is multiplied by 31 once per later step, so usr_obj_id ends up
        // scaled by 31 to the 14th power. The int arithmetic wraps on overflow rather than
        // failing.
        Integer usrObjId = this.usr_obj_id;
        int nullHash = 0;
        int hashCode = (usrObjId == null ? 0 : usrObjId.hashCode()) * 31;
        String loginId = this.login_id;
        // The running total is added before multiplying, so a field's position changes its weight.
        // Two records that hold the same values in different fields usually hash differently.
        hashCode = (hashCode + (loginId == null ? 0 : loginId.hashCode())) * 31;
        String loginPw = this.login_pw;
        hashCode = (hashCode + (loginPw == null ? 0 : loginPw.hashCode())) * 31;
        Integer typeValue = this.type;
        hashCode = (hashCode + (typeValue == null ? 0 : typeValue.hashCode())) * 31;
        Long passwdTm = this.passwd_tm;
        hashCode = (hashCode + (passwdTm == null ? 0 : passwdTm.hashCode())) * 31;
        String nameValue = this.name;
        hashCode = (hashCode + (nameValue == null ? 0 : nameValue.hashCode())) * 31;
        String emailValue = this.email;
        hashCode = (hashCode + (emailValue == null ? 0 : emailValue.hashCode())) * 31;
        String phoneValue = this.phone;
        hashCode = (hashCode + (phoneValue == null ? 0 : phoneValue.hashCode())) * 31;
        String departValue = this.depart;
        hashCode = (hashCode + (departValue == null ? 0 : departValue.hashCode())) * 31;
        Integer authType = this.auth_type;
        hashCode = (hashCode + (authType == null ? 0 : authType.hashCode())) * 31;
        String dmnValue = this.dmn;
        hashCode = (hashCode + (dmnValue == null ? 0 : dmnValue.hashCode())) * 31;
        String descValue = this.desc;
        hashCode = (hashCode + (descValue == null ? 0 : descValue.hashCode())) * 31;
        Integer cfgAdmId = this.cfg_adm_id;
        hashCode = (hashCode + (cfgAdmId == null ? 0 : cfgAdmId.hashCode())) * 31;
        String cfgAdm = this.cfg_adm;
        hashCode = (hashCode + (cfgAdm == null ? 0 : cfgAdm.hashCode())) * 31;
        Integer cfgLayer = this.cfg_layer;
        // The last field is added without the trailing multiply by 31. nullHash is the zero used when
        // cfg_layer is null.
        return hashCode + (cfgLayer != null ? cfgLayer.hashCode() : nullHash);
    }
}
