/*
 * Holds eighteen option values read from JSON through Gson keys: three strings and fifteen boxed
 * integers, each left null when its key is missing. Ten of them have getters. The other eight are
 * tun_ip, sess_chk_sec, proxy_use, clnt_gw_use and the four reconn_ fields, and only equals,
 * hashCode and toString read them. Those three methods must stay in step, so a change to one field
 * list has to be made in all three.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class SSLOptionEntity {

    /**
     * Boxed Integer keeps an absent key apart from 0. A getter such as getAlgrType can therefore
     * return null, and a caller that unboxes the value needs a null check first.
     */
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

    /**
     * proxy_port has a getter and proxy_use does not, so only the port is visible through this
     * class's API.
     */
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

    /**
     * Both host address strings take part in equality. Two entities that differ only in
     * lanrira_host_v6ip are unequal.
     */
    @SerializedName("lanrira_host_ip")
    private String lanrira_host_ip;

    @SerializedName("lanrira_host_v6ip")
    private String lanrira_host_v6ip;

    @SerializedName("tnl_port")
    private Integer tnl_port;

    @SerializedName("tun_ip")
    private String tun_ip;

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

    /**
     * Returns the value exactly as parsed with no range check. Any integer in the JSON, for
     * example 70000, or a null comes through unchanged.
     */
    public final Integer getProxyPort() {
        return this.proxy_port;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false before any field is
        // compared.
        if (!(obj instanceof SSLOptionEntity)) {
            return false;
        }
        SSLOptionEntity that = (SSLOptionEntity) obj;
        // All 18 fields take part, running from lanrira_host_ip to clnt_gw_use in this order rather
        // than the declaration order. hashCode and toString use the same sequence, so a new field
        // must go into all three.
        if (!ArgumentChecksKt.areEqual(this.lanrira_host_ip, that.lanrira_host_ip)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.lanrira_host_v6ip, that.lanrira_host_v6ip)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.tnl_port, that.tnl_port)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.tun_ip, that.tun_ip)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.prtc_type, that.prtc_type)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.algr_type, that.algr_type)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.comp_use, that.comp_use)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.idle_tm_use, that.idle_tm_use)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.idle_tm_min, that.idle_tm_min)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.sess_chk_sec, that.sess_chk_sec)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.sess_chk_cnt, that.sess_chk_cnt)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.reconn_use, that.reconn_use)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.reconn_type, that.reconn_type)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.reconn_sec, that.reconn_sec)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.reconn_cnt, that.reconn_cnt)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.proxy_use, that.proxy_use)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.proxy_port, that.proxy_port)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.clnt_gw_use, that.clnt_gw_use)) {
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

    /**
     * Folds the eighteen fields as h*31 + fieldHash in equals order, and a null field counts as 0.
     * With only proxy_port 8 and clnt_gw_use 1 set, the result is (0 + 8)*31 + 1 = 249, because
     * every earlier term is 0.
     */
    @Override
    public final int hashCode() {
        String lanriraHostIp = this.lanrira_host_ip;
        int clntGwUseHash = 0;
        // lanrira_host_ip is multiplied by 31 seventeen times on the way to the end. Int
        // arithmetic wraps silently past Integer.MAX_VALUE, so the hash can come out negative.
        int afterLanriraHostIp = (lanriraHostIp == null ? 0 : lanriraHostIp.hashCode()) * 31;
        String lanriraHostV6ip = this.lanrira_host_v6ip;
        int afterLanriraHostV6ip = (afterLanriraHostIp + (lanriraHostV6ip == null ? 0 : lanriraHostV6ip.hashCode())) * 31;
        Integer tnlPort = this.tnl_port;
        int afterTnlPort = (afterLanriraHostV6ip + (tnlPort == null ? 0 : tnlPort.hashCode())) * 31;
        String tunIp = this.tun_ip;
        int afterTunIp = (afterTnlPort + (tunIp == null ? 0 : tunIp.hashCode())) * 31;
        Integer prtcType = this.prtc_type;
        int afterPrtcType = (afterTunIp + (prtcType == null ? 0 : prtcType.hashCode())) * 31;
        Integer algrType = this.algr_type;
        int afterAlgrType = (afterPrtcType + (algrType == null ? 0 : algrType.hashCode())) * 31;
        Integer compUse = this.comp_use;
        int afterCompUse = (afterAlgrType + (compUse == null ? 0 : compUse.hashCode())) * 31;
        Integer idleTmUse = this.idle_tm_use;
        int afterIdleTmUse = (afterCompUse + (idleTmUse == null ? 0 : idleTmUse.hashCode())) * 31;
        Integer idleTmMin = this.idle_tm_min;
        int afterIdleTmMin = (afterIdleTmUse + (idleTmMin == null ? 0 : idleTmMin.hashCode())) * 31;
        Integer sessChkSec = this.sess_chk_sec;
        int afterSessChkSec = (afterIdleTmMin + (sessChkSec == null ? 0 : sessChkSec.hashCode())) * 31;
        Integer sessChkCnt = this.sess_chk_cnt;
        int afterSessChkCnt = (afterSessChkSec + (sessChkCnt == null ? 0 : sessChkCnt.hashCode())) * 31;
        Integer reconnUse = this.reconn_use;
        int afterReconnUse = (afterSessChkCnt + (reconnUse == null ? 0 : reconnUse.hashCode())) * 31;
        Integer reconnType = this.reconn_type;
        int afterReconnType = (afterReconnUse + (reconnType == null ? 0 : reconnType.hashCode())) * 31;
        Integer reconnSec = this.reconn_sec;
        int afterReconnSec = (afterReconnType + (reconnSec == null ? 0 : reconnSec.hashCode())) * 31;
        Integer reconnCnt = this.reconn_cnt;
        int afterReconnCnt = (afterReconnSec + (reconnCnt == null ? 0 : reconnCnt.hashCode())) * 31;
        Integer proxyUse = this.proxy_use;
        int afterProxyUse = (afterReconnCnt + (proxyUse == null ? 0 : proxyUse.hashCode())) * 31;
        Integer proxyPort = this.proxy_port;
        int afterProxyPort = (afterProxyUse + (proxyPort == null ? 0 : proxyPort.hashCode())) * 31;
        Integer clntGwUse = this.clnt_gw_use;
        if (clntGwUse != null) {
            clntGwUseHash = clntGwUse.hashCode();
        }
        return afterProxyPort + clntGwUseHash;
    }

    public final String getLanriraHostV6ip() {
        return this.lanrira_host_v6ip;
    }

    /**
     * Returns the value as parsed with no range check, and null when "tnl_port" was absent.
     */
    public final Integer getTnlPort() {
        return this.tnl_port;
    }

    @Override
    public final String toString() {
        // Prints all eighteen fields as name=value in equals order, and null fields appear as the
        // text null.
        return "SSLOptionEntity(lanrira_host_ip=" + this.lanrira_host_ip + ", lanrira_host_v6ip=" + this.lanrira_host_v6ip + ", tnl_port=" + this.tnl_port + ", tun_ip=" + this.tun_ip + ", prtc_type=" + this.prtc_type + ", algr_type=" + this.algr_type + ", comp_use=" + this.comp_use + ", idle_tm_use=" + this.idle_tm_use + ", idle_tm_min=" + this.idle_tm_min + ", sess_chk_sec=" + this.sess_chk_sec + ", sess_chk_cnt=" + this.sess_chk_cnt + ", reconn_use=" + this.reconn_use + ", reconn_type=" + this.reconn_type + ", reconn_sec=" + this.reconn_sec + ", reconn_cnt=" + this.reconn_cnt + ", proxy_use=" + this.proxy_use + ", proxy_port=" + this.proxy_port + ", clnt_gw_use=" + this.clnt_gw_use + ")";
    }
}
