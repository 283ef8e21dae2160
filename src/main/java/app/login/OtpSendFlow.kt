/*
 * Asks the server to send an OTP. The password is encrypted as in LoginFlow, with id and tunOid,
 * and posted as JSON with the policy's ids to reqOtpUrl. The returned otpType picks which
 * onReceiveOtpCode callback runs; unknown types and request errors both report
 * LANRIRA_OTP_FAIL_REQ_CODE.
 */
package app.login

import app.svg.SvgDrawableDecoder
import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.LoginApiClient
import com.telrenor.sslvpnsdk.repository.model.OTPSendResponse
import remote.ErrorResult
import remote.HttpMethod
import remote.SuccessResult
import session.AppSession
import java.util.HashMap
import com.telrenor.sslvpnsdk.api.LANRIRAConst

/**
 * OTP 전송 처리
 */
suspend fun OtpSendFlow(id: String, session: AppSession, pwd: String, apiClient: LoginApiClient) {
    val tunOid = AppSession.policyResponse!!.result?.tunOid
    val password = SvgDrawableDecoder.encryptAes(id, tunOid.toString(), pwd)

    // OTP 발송 요청
    val params: MutableMap<String, Any> = HashMap()
    params["id"]            = id
    params["pwd"]           = password
    // Missing policy values are sent as 0.
    params["tun_oid"]       = AppSession.policyResponse!!.result?.tunOid ?: 0L
    params["host_info"]     = AppSession.policyResponse!!.result?.entity?.hostInfo ?: 0L
    params["lanrira_rule_id"]= AppSession.policyResponse!!.result?.entity?.lanriraRuleId ?: 0
    params["ostype"]        = 3

    val otpSendParam = Gson().toJson(params)

    val response = AppSession.httpClient.request(
        HttpMethod.POST,
        AppSession.baseUrl + AppSession.policyResponse!!.result?.reqOtpUrl,
        otpSendParam,
        OTPSendResponse::class.java
    )

    when (response) {
        is SuccessResult -> {
            val otpSend = response.data as OTPSendResponse
            // A null result or otpType falls to the else branch.
            when (otpSend.result?.otpType) {
                2 ->  apiClient.callBack.onReceiveOtpCode(LANRIRAConst.LANRIRA_OTP_SEND_SMS, apiClient.getString(R.string.check_sms_otp_number))  // SMS
                3 ->  apiClient.callBack.onReceiveOtpCode(LANRIRAConst.LANRIRA_OTP_SEND_EMAIL, apiClient.getString(R.string.check_email_otp_number))  // Email
                4 -> {  // FIDO
                    // Stored on the client so LoginFlow later sends it in LoginBody; for FIDO the
                    // callback message is the QR image rather than a string resource.
                    apiClient.fidoTrId = otpSend.result?.trId ?: ""
                    apiClient.callBack.onReceiveOtpCode(LANRIRAConst.LANRIRA_OTP_SEND_FIDO,otpSend.result?.qrImage ?: "")
                }

                else -> apiClient.callBack.onErrorMessage(LANRIRAConst.LANRIRA_OTP_FAIL_REQ_CODE, apiClient.getString(R.string.failed_send_opt))
            }
        }

        is ErrorResult -> {
            // callBackError receives the exception along with the code and message.
            apiClient.callBackError(response.exception, LANRIRAConst.LANRIRA_OTP_FAIL_REQ_CODE, apiClient.getString(R.string.failed_send_opt))
        }
    }
}
