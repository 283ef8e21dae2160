/*
 * Holds one user-certificate record whose eight boxed fields are filled from JSON through Gson's
 * @SerializedName keys, and any of them is left null when its key is missing. No shown member
 * assigns a field, so callers only read values through the getters. equals, hashCode and toString
 * walk the same eight fields in the same order, lanrira_usr_cert_id first and cfg_dt last, which
 * keeps equal objects at equal hashes.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class LanriRaUsrCertEntity {

    /**
     * Boxed Integer and Long keep an absent key apart from 0, so every getter can return null and
     * a caller that unboxes the value needs a null check first.
     */
    @SerializedName("cert_type")
    private Integer cert_type;

    @SerializedName("cfg_dt")
    private Long cfg_dt;

    @SerializedName("dn")
    private String dn;

    @SerializedName("expire_dt")
    private Long expire_dt;

    @SerializedName("fprnt")
    private String fprnt;

    @SerializedName("serial")
    private String serial;

    @SerializedName("lanrira_usr_cert_id")
    private Integer lanrira_usr_cert_id;

    @SerializedName("use")
    private Integer use;

    public final Integer getCertType() {
        return this.cert_type;
    }

    public final Long getCfgDt() {
        return this.cfg_dt;
    }

    public final String getDn() {
        return this.dn;
    }

    public final Long getExpireDt() {
        return this.expire_dt;
    }

    public final String getFprnt() {
        return this.fprnt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false here without
        // touching any field.
        if (!(obj instanceof LanriRaUsrCertEntity)) {
            return false;
        }
        LanriRaUsrCertEntity lanriRaUsrCertEntity = (LanriRaUsrCertEntity) obj;
        // The id is checked first, but equality still needs all eight fields to match. Entities
        // with the same lanrira_usr_cert_id and a different fprnt or use are unequal.
        if (!ArgumentChecksKt.areEqual(this.lanrira_usr_cert_id, lanriRaUsrCertEntity.lanrira_usr_cert_id)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.dn, lanriRaUsrCertEntity.dn)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.serial, lanriRaUsrCertEntity.serial)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.fprnt, lanriRaUsrCertEntity.fprnt)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.use, lanriRaUsrCertEntity.use)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.cert_type, lanriRaUsrCertEntity.cert_type)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.expire_dt, lanriRaUsrCertEntity.expire_dt)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.cfg_dt, lanriRaUsrCertEntity.cfg_dt)) {
            return false;
        }
        return true;
    }

    /**
     * getSerial and getFprnt return the stored strings as they are, with no trimming or format
     * check.
     */
    public final String getSerial() {
        return this.serial;
    }

    public final Integer getLanriraUsrCertId() {
        return this.lanrira_usr_cert_id;
    }

    public final Integer getUse() {
        return this.use;
    }

    /**
     * Folds the fields as h = h*31 + fieldHash in equals order, and a null field adds 0. With only
     * cfg_dt set to 5L the result is 5, because every earlier term is 0 and Long's hash of 5 is 5.
     * Int arithmetic wraps once the sum passes Integer.MAX_VALUE, so the result can be negative.
     */
    @Override
    public final int hashCode() {
        Integer lanriraUsrCertId = this.lanrira_usr_cert_id;
        int cfgDtHash = 0;
        int afterLanriraUsrCertId = (lanriraUsrCertId == null ? 0 : lanriraUsrCertId.hashCode()) * 31;
        String dnValue = this.dn;
        int afterDn = (afterLanriraUsrCertId + (dnValue == null ? 0 : dnValue.hashCode())) * 31;
        String serialValue = this.serial;
        int afterSerial = (afterDn + (serialValue == null ? 0 : serialValue.hashCode())) * 31;
        String fprntValue = this.fprnt;
        int afterFprnt = (afterSerial + (fprntValue == null ? 0 : fprntValue.hashCode())) * 31;
        Integer useValue = this.use;
        int afterUse = (afterFprnt + (useValue == null ? 0 : useValue.hashCode())) * 31;
        Integer certType = this.cert_type;
        int afterCertType = (afterUse + (certType == null ? 0 : certType.hashCode())) * 31;
        Long expireDt = this.expire_dt;
        int afterExpireDt = (afterCertType + (expireDt == null ? 0 : expireDt.hashCode())) * 31;
        Long cfgDt = this.cfg_dt;
        if (cfgDt != null) {
            cfgDtHash = cfgDt.hashCode();
        }
        return afterExpireDt + cfgDtHash;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in equals order, and string concatenation turns a null
        // field into the text null.
        return "LanriRaUsrCertEntity(lanrira_usr_cert_id=" + this.lanrira_usr_cert_id + ", dn=" + this.dn + ", serial=" + this.serial + ", fprnt=" + this.fprnt + ", use=" + this.use + ", cert_type=" + this.cert_type + ", expire_dt=" + this.expire_dt + ", cfg_dt=" + this.cfg_dt + ")";
    }
}
