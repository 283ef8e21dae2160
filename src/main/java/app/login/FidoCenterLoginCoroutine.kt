/*
 * Logs in to the FIDO center with the user ID and an AES-encrypted password. Most request fields
 * and the URL come from AppSession.policyResponse, which must be set. On success, the response is
 * kept in fidoLoginResponse, which the logout later reads. The QR image goes to one of two
 * callbacks, chosen by isLoginRequest. On failure, error 20014 with a cause is dispatched on
 * dupLogin: 1 reports an already-logged-in error, 2 retries as a forced login, and other values
 * report 1025. Any other failure calls init() and reports the caller's errorCode with login_fail.
 */
package app.login

import kotlinx.coroutines.CoroutineScope

import app.session.AppSession
import app.svg.SvgDrawableDecoder
import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.FIDOCenterAPI
import com.telrenor.sslvpnsdk.repository.model.FIDOCenterLoginResponse
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import com.telrenor.sslvpnsdk.api.LANRIRAConst

suspend fun FIDOCenterAPI.fidoCenterLogin(
    userId: String,
    userPassword: String,
    session: AppSession,
    forcedLogin: Int,
    errorCode: Int
) {
    // The trimmed id stored here is what fidoCenterLogout sends.
    id = userId.trim()
    pw = userPassword.trim()

    //비밀번호 암호화
    val encryptedPwd =
        SvgDrawableDecoder.encryptAes(userId, AppSession.policyResponse!!.result?.tunOid.toString(), userPassword)
    val policyResult = AppSession.policyResponse!!.result
    val policyEntity = policyResult?.entity
    // Missing policy values default to 0 or 0L, so every key is always present; ostype is fixed at
    // 3.
    val param = hashMapOf<String, Any?>(
        "id" to userId,
        "pwd" to encryptedPwd,
        "forced_login" to forcedLogin,
        "lanrira_rule_id" to (policyEntity?.lanriraRuleId ?: 0),
        "tun_oid" to (policyResult?.tunOid ?: 0L),
        "host_info" to (policyEntity?.hostInfo ?: 0L),
        "auth2_otp_sub_type" to (policyEntity?.auth2OtpSubType ?: 0),
        "ostype" to 3
    )

    val requestUrl = AppSession.baseUrl + AppSession.policyResponse!!.result?.otpCenterUrl
    val result = AppSession.httpClient.request<FIDOCenterLoginResponse>(
        requestType = DataSource.paramSource,
        apiName = requestUrl,
        param = Gson().toJson(param),
        returnType = FIDOCenterLoginResponse::class.java
    )

    when (result) {
        is SuccessResult -> {
            fidoLoginResponse = result.data
            // A missing QR image is passed on as an empty string.
            val qrImg = result.data.result?.qrImage ?: ""
            // Both callbacks receive the same image; isLoginRequest only selects which callback is
            // called.
            if (isLoginRequest) {
                callBack.onFidoCenterLogin(qrImg)
            } else {
                callBack.onReceiveFidoQrImage(qrImg)
            }
        }
        is ErrorResult -> {
            val error = parseToApiError(result.exception)

            // Only code 20014 with a non-null cause reaches this branch, and none of its branches
            // calls init().
            if (error?.code == 20014 && error.cause != null) {
                val cause = error.cause?.dupLogin
                //일반 failed 와 unknown failed 의 error 메세지가 동일하지만 따로 분리함.
                when (cause) {
                    1 -> {
                        callBack.onErrorMessage(LANRIRAConst.LANRIRA_ALREADY_LOGIN_FAILED, error.message ?: "")
                    }
                    2 -> {
                        // dupLogin 2 retries the login through fidoCenterLoginForced(true) instead
                        // of reporting an error.
                        fidoCenterLoginForced(true)
                    }
                    else -> {
                        // Any other dupLogin value, including null, is reported as code 1025 with
                        // the server's message.
                        callBack.onErrorMessage(1025, error.message ?: "")
                    }
                }
            } else {
                init()
                val errorMsg = getString(R.string.login_fail)
                callBackError(result.exception, errorCode, errorMsg)
            }
        }
    }
}

/** The login above as the coroutine block that FIDOCenterAPI launches. */
class FidoCenterLoginCoroutine(
    private val api: FIDOCenterAPI,
    private val userId: String,
    private val userPassword: String,
    private val session: AppSession,
    private val forcedLogin: Int,
    private val errorCode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = api.fidoCenterLogin(userId, userPassword, session, forcedLogin, errorCode)
}
