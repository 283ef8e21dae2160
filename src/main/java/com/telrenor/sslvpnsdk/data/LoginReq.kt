/*
 * Carries the fields of one login request; every property has a default, so callers can start from
 * LoginReq() and set fields later, and only otpCode and certInfoData accept null.
 */
package com.telrenor.sslvpnsdk.data

import com.telrenor.sslvpnsdk.api.CertInfoData

data class LoginReq(
    var id: String = "",
    var pw: String = "",
    var isProxy: Boolean = false,
    var otpCode: String? = "",
    var certInfoData: CertInfoData? = null,
    var authChoiceType: Int = 0,
    var clientVersion: String = ""
) {
    override fun toString(): String {
        return "LoginReq(id=$id, pw=$pw, isProxy=$isProxy, otpCode=$otpCode, certInfoData=$certInfoData, authChoiceType=$authChoiceType, clientVersion=$clientVersion)"
    }
}
