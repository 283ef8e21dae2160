package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class SSLOptionEntity {

    @SerializedName("algr_type")
    private Integer algr_type;

    @SerializedName("clnt_gw_use")
    private Integer clnt_gw_use;

    @SerializedName("comp_use")
    private Integer comp_use;

    @SerializedName("idle_tm_min")
    private Integer idle_tm_min;

    @SerializedName("idle_tm_use")
    private Integer idle_tm_use;

    @SerializedName("proxy_port")
    private Integer proxy_port;

    @SerializedName("proxy_use")
    private Integer proxy_use;

    @SerializedName("prtc_type")
    private Integer prtc_type;

    @SerializedName("reconn_cnt")
    private Integer reconn_cnt;

    @SerializedName("reconn_sec")
    private Integer reconn_sec;

    @SerializedName("reconn_type")
    private Integer reconn_type;

    @SerializedName("reconn_use")
    private Integer reconn_use;

    @SerializedName("sess_chk_cnt")
    private Integer sess_chk_cnt;

    @SerializedName("sess_chk_sec")
    private Integer sess_chk_sec;

    @SerializedName("lanrira_host_ip")
    private String lanrira_host_ip;

    @SerializedName("lanrira_host_v6ip")
    private String lanrira_host_v6ip;

    @SerializedName("tnl_port")
    private Integer tnl_port;

    @SerializedName("tun_ip")
    private String tun_ip;

    /**
     * Only some fields have getters. The rest are used only by equals, hashCode and toString.
     */
    public final Integer getAlgrType() {
        return this.algr_type;
    }

    public final Integer getCompUse() {
        return this.comp_use;
    }

    public final Integer getIdleTmMin() {
        return this.idle_tm_min;
    }

    public final Integer getIdleTmUse() {
        return this.idle_tm_use;
    }

    public final Integer getProxyPort() {
        return this.proxy_port;
    }

    /**
     * The class is final, so no subclass can add fields, and the instanceof check keeps equals
     * symmetric.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SSLOptionEntity)) {
            return false;
        }
        SSLOptionEntity sSLOptionEntity = (SSLOptionEntity) obj;
        // All 18 fields take part, running from lanrira_host_ip to clnt_gw_use in this order rather
        // than the declaration order. hashCode and toString use the same sequence, so a new field
        // must go into all three.
        if (!ArgumentChecksKt.areEqual(this.lanrira_host_ip, sSLOptionEntity.lanrira_host_ip)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.lanrira_host_v6ip, sSLOptionEntity.lanrira_host_v6ip)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.tnl_port, sSLOptionEntity.tnl_port)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.tun_ip, sSLOptionEntity.tun_ip)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.prtc_type, sSLOptionEntity.prtc_type)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.algr_type, sSLOptionEntity.algr_type)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.comp_use, sSLOptionEntity.comp_use)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.idle_tm_use, sSLOptionEntity.idle_tm_use)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.idle_tm_min, sSLOptionEntity.idle_tm_min)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.sess_chk_sec, sSLOptionEntity.sess_chk_sec)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.sess_chk_cnt, sSLOptionEntity.sess_chk_cnt)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.reconn_use, sSLOptionEntity.reconn_use)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.reconn_type, sSLOptionEntity.reconn_type)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.reconn_sec, sSLOptionEntity.reconn_sec)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.reconn_cnt, sSLOptionEntity.reconn_cnt)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.proxy_use, sSLOptionEntity.proxy_use)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.proxy_port, sSLOptionEntity.proxy_port)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.clnt_gw_use, sSLOptionEntity.clnt_gw_use)) {
            return false;
        }
        return true;
    }

    public final Integer getPrtcType() {
        return this.prtc_type;
    }

    public final Integer getSessChkCnt() {
        return this.sess_chk_cnt;
    }

    /**
     * Null when "lanrira_host_ip" is absent from the JSON. The v6 address is held separately in
     * lanrira_host_v6ip and is not a fallback here.
     */
    public final String getLanriraHostIp() {
        return this.lanrira_host_ip;
    }

    @Override
    public final int hashCode() {
        String str = this.lanrira_host_ip;
        int i = 0;
        // Each field is folded in as (previous + hash) * 31, with null counting as 0, and the last
        // field is added without the multiply. Int overflow wraps, which only changes the hash
        // value. With only clnt_gw_use = 1 set the hash is 1, and with only proxy_port = 1 it is
        // 31.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.lanrira_host_v6ip;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.tnl_port;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        String str3 = this.tun_ip;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Integer num2 = this.prtc_type;
        int hashCode5 = (hashCode4 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.algr_type;
        int hashCode6 = (hashCode5 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.comp_use;
        int hashCode7 = (hashCode6 + (num4 == null ? 0 : num4.hashCode())) * 31;
        Integer num5 = this.idle_tm_use;
        int hashCode8 = (hashCode7 + (num5 == null ? 0 : num5.hashCode())) * 31;
        Integer num6 = this.idle_tm_min;
        int hashCode9 = (hashCode8 + (num6 == null ? 0 : num6.hashCode())) * 31;
        Integer num7 = this.sess_chk_sec;
        int hashCode10 = (hashCode9 + (num7 == null ? 0 : num7.hashCode())) * 31;
        Integer num8 = this.sess_chk_cnt;
        int hashCode11 = (hashCode10 + (num8 == null ? 0 : num8.hashCode())) * 31;
        Integer num9 = this.reconn_use;
        int hashCode12 = (hashCode11 + (num9 == null ? 0 : num9.hashCode())) * 31;
        Integer num10 = this.reconn_type;
        int hashCode13 = (hashCode12 + (num10 == null ? 0 : num10.hashCode())) * 31;
        Integer num11 = this.reconn_sec;
        int hashCode14 = (hashCode13 + (num11 == null ? 0 : num11.hashCode())) * 31;
        Integer num12 = this.reconn_cnt;
        int hashCode15 = (hashCode14 + (num12 == null ? 0 : num12.hashCode())) * 31;
        Integer num13 = this.proxy_use;
        int hashCode16 = (hashCode15 + (num13 == null ? 0 : num13.hashCode())) * 31;
        Integer num14 = this.proxy_port;
        int hashCode17 = (hashCode16 + (num14 == null ? 0 : num14.hashCode())) * 31;
        Integer num15 = this.clnt_gw_use;
        if (num15 != null) {
            i = num15.hashCode();
        }
        return hashCode17 + i;
    }

    public final String getLanriraHostV6ip() {
        return this.lanrira_host_v6ip;
    }

    public final Integer getTnlPort() {
        return this.tnl_port;
    }

    @Override
    public final String toString() {
        return "SSLOptionEntity(lanrira_host_ip=" + this.lanrira_host_ip + ", lanrira_host_v6ip=" + this.lanrira_host_v6ip + ", tnl_port=" + this.tnl_port + ", tun_ip=" + this.tun_ip + ", prtc_type=" + this.prtc_type + ", algr_type=" + this.algr_type + ", comp_use=" + this.comp_use + ", idle_tm_use=" + this.idle_tm_use + ", idle_tm_min=" + this.idle_tm_min + ", sess_chk_sec=" + this.sess_chk_sec + ", sess_chk_cnt=" + this.sess_chk_cnt + ", reconn_use=" + this.reconn_use + ", reconn_type=" + this.reconn_type + ", reconn_sec=" + this.reconn_sec + ", reconn_cnt=" + this.reconn_cnt + ", proxy_use=" + this.proxy_use + ", proxy_port=" + this.proxy_port + ", clnt_gw_use=" + this.clnt_gw_use + ")";
    }
}
