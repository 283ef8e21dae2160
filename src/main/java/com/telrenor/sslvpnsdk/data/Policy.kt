/*
 * Holds a set of policy values as one Serializable object, mostly Int settings plus a few Strings,
 * with no logic beyond a custom toString.
 */
package com.telrenor.sslvpnsdk.data

import java.io.Serializable

/**
 * No property has a default or is nullable, so a Policy can only be built with all seventeen
 * values given; Serializable lets it pass through Java object serialization.
 */
data class Policy (
    var front_noti              : String,
    var front_noti_bgimg        : String,
    var auth2_otp_type          : Int,
    var auth2_otp_sub_type      : Int,
    var auth2_otp_ct_vis        : Int,
    var auth3_pub_cert_use      : Int,
    var auth3_pub_cert_type     : Int,
    var auth3_pri_cert_use      : Int,
    var auth3_cert_ct_vis       : Int,
    var auth_choice_use         : Int,
    var proxy_use               : Int,
    var show_server_addr        : Int,
    var show_lease_ip_addr      : Int,
    var and_splash_img          : String,
    var and_bg_img              : String,
    var tmp_pw_use              : Int,
    var tmp_pw_conn_svr         : Int
) : Serializable {
    /**
     * Yields the same Policy(name=value, ...) text a data class generates, listing every property
     * in declaration order.
     */
    override fun toString(): String {
        return "Policy(front_noti=$front_noti, front_noti_bgimg=$front_noti_bgimg, auth2_otp_type=$auth2_otp_type, auth2_otp_sub_type=$auth2_otp_sub_type, auth2_otp_ct_vis=$auth2_otp_ct_vis, auth3_pub_cert_use=$auth3_pub_cert_use, auth3_pub_cert_type=$auth3_pub_cert_type, auth3_pri_cert_use=$auth3_pri_cert_use, auth3_cert_ct_vis=$auth3_cert_ct_vis, auth_choice_use=$auth_choice_use, proxy_use=$proxy_use, show_server_addr=$show_server_addr, show_lease_ip_addr=$show_lease_ip_addr, and_splash_img=$and_splash_img, and_bg_img=$and_bg_img, tmp_pw_use=$tmp_pw_use, tmp_pw_conn_svr=$tmp_pw_conn_svr)"
    }
}
