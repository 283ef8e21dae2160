/*
 * Requests a temporary password. The login id and the Base64-encoded name, phone and email are
 * serialized to JSON, encrypted with tunOid, and nested as usr_iden_info in the outer JSON posted
 * to reqTempPwdUrl. Both outcomes are reported through onChangePassword, with a success or a fail
 * code.
 */
package app.login

import app.svg.SvgDrawableDecoder
import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.LoginApiClient
import com.telrenor.sslvpnsdk.repository.model.TempPasswordResponse
import remote.ErrorResult
import remote.HttpMethod
import remote.SuccessResult
import session.AppSession
import java.util.HashMap
import com.telrenor.sslvpnsdk.api.LANRIRAConst

/**
 * 임시 비밀번호 요청 처리
 */
suspend fun TempPasswordFlow(
    session: AppSession,
    userId: String,
    name: String,
    phone: String?,
    email: String?,
    apiClient: LoginApiClient
) {
    // A missing policy response does not throw on these lines; tun_oid and lanrira_rule_id fall
    // back to 0.
    val tunOid        = AppSession.policyResponse?.result?.tunOid ?: 0L
    val lanriraRuleId  = AppSession.policyResponse?.result?.entity?.lanriraRuleId ?: 0

    val params: MutableMap<String, Any> = HashMap()
    params["tun_oid"]        = tunOid
    params["lanrira_rule_id"] = lanriraRuleId

    val usrIdenInfo: MutableMap<String, String> = HashMap()
    usrIdenInfo["login_id"]  = userId
    usrIdenInfo["name"]      = SvgDrawableDecoder.encodeBase64(name)

    // The phone and email keys are added only when non-empty, so the server may receive neither.
    if (phone!!.isNotEmpty()) {
        usrIdenInfo["phone"] = SvgDrawableDecoder.encodeBase64(phone)
    }
    if (email!!.isNotEmpty()) {
        usrIdenInfo["email"] = SvgDrawableDecoder.encodeBase64(email)
    }

    val usrIdenInfoParam = Gson().toJson(usrIdenInfo)
    // The inner map is encrypted as one JSON string, so the outer JSON carries it as a string
    // value.
    params["usr_iden_info"] = SvgDrawableDecoder.encryptAes("", tunOid.toString(), usrIdenInfoParam)

    val requestParam = Gson().toJson(params)

    val response = AppSession.httpClient.request(
        HttpMethod.POST,
        AppSession.baseUrl + AppSession.policyResponse?.result?.reqTempPwdUrl,
        requestParam,
        TempPasswordResponse::class.java
    )

    when (response) {
        is SuccessResult -> {
            // A tmpPwConnSvr of 0 picks the phone message; any other value, or none, picks the
            // email one.
            val byPhone = (AppSession.policyResponse?.result?.entity?.tmpPwConnSvr == 0)
            apiClient.callBack.onChangePassword(LANRIRAConst.LANRIRA_TEMP_PW_SUCCESS, if (byPhone) apiClient.getString(R.string.check_phone_temp_pw) else apiClient.getString(R.string.check_email_temp_pw))
        }

        is ErrorResult -> {
            val apiError = apiClient.parseToApiError(response.exception)
            // The server's message is shown when the error parses, else the generic string.
            apiClient.callBack.onChangePassword(LANRIRAConst.LANRIRA_TEMP_PW_FAIL,apiError?.message ?: apiClient.getString(R.string.temp_pass_fail))
        }
    }
}
