package network

import com.telrenor.sslvpnsdk.data.LoginReq
import com.telrenor.sslvpnsdk.repository.model.PolicyEntity

/**
 * The body of a VPN login: the request (its password already encrypted with the id and the
 * policy's tun_oid), the device, the OTP push transaction and the policy's rule. LoginFetch posts
 * the map held in value.
 */
class LoginBody(
    loginReq: LoginReq,
    fidoTrId: String,
    deviceId: String,
    isForce: Boolean,
    entity: PolicyEntity?
) : holder.HttpClient(HashMap<String, Any>().apply {
    put("id", loginReq.id)
    put("pwd", loginReq.pw)
    put("forced_login", if (isForce) 1 else 0)
    put("otp_code", loginReq.otpCode.orEmpty())
    put("tr_id", fidoTrId)
    put("auth_choice_type", loginReq.authChoiceType)
    put("proxy_use", if (loginReq.isProxy) 1 else 0)
    loginReq.certInfoData?.let {
        put("serial", it.serial)
        put("fprnt", it.fprint)
    }
    put("device_id", deviceId)
    put("clnt_ver", loginReq.clientVersion)
    put("lanrira_rule_id", entity?.lanriraRuleId ?: 0)
    put("tun_oid", entity?.tunOid ?: 0L)
    put("host_info", entity?.hostInfo ?: 0L)
    put("auth2_otp_sub_type", entity?.auth2OtpSubType ?: 0)
    put("ostype", 3)
})
