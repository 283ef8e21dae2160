/*
 * Logs the user in to the OTP centre with the same encrypted-password request the certificate
 * login builds, posted to baseUrl plus the policy's otpCenterUrl, and reports the OTP key or an
 * error through otpApi's callback. Because it is also a suspend (CoroutineScope) -> Unit, an
 * instance can be passed straight in as a coroutine block, which only forwards to the no-argument
 * invoke. session.policyResponse must be set first, or checkNotNull throws before any request is
 * made.
 */
package app.login

import kotlinx.coroutines.CoroutineScope

import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.OTPCenterAPI
import com.telrenor.sslvpnsdk.repository.model.OTPCenterLoginResponse
import remote.DataSource
import session.AppSession
import app.svg.SvgDrawableDecoder.encryptAes
import remote.ErrorResult
import remote.SuccessResult
import com.telrenor.sslvpnsdk.api.LANRIRAConst

/**
 * OTP Center 로그인을 수행하는 코루틴입니다.
 *
 * @property userId 사용자 ID.
 * @property session 세션 정보 저장소.
 * @property password 비밀번호.
 * @property forcedLogin 강제 로그인 여부.
 * @property otpApi OTP Center API 클라이언트.
 */
internal class OtpLoginCoroutine(
    private val userId : String,
    private val session : AppSession,
    private val password : String,
    private val forcedLogin : Int,
    private val otpApi : OTPCenterAPI
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the centre API.
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val policyResult = checkNotNull(session.policyResponse).result
        val pw = encryptAes(userId, policyResult?.tunOid.toString(), password)

        val params = HashMap<String, Any>().apply {
            put("id", userId)
            put("pwd", pw)
            put("forced_login", forcedLogin)
            put("lanrira_rule_id", policyResult?.entity?.lanriraRuleId ?: 0)
            put("tun_oid", policyResult?.tunOid ?: 0L)
            put("host_info", policyResult?.entity?.hostInfo ?: 0L)
            put("auth2_otp_sub_type", policyResult?.entity?.auth2OtpSubType ?: 0)
            put("ostype", 3)
        }

        val httpClient = session.httpClient
        val url = StringBuilder().append(session.baseUrl).append(policyResult?.otpCenterUrl).toString()
        when (val result = httpClient.request(DataSource.paramSource, url, Gson().toJson(params), OTPCenterLoginResponse::class.java)) {
            is SuccessResult -> {
                otpApi.otpLoginResponse = result.data
                // A missing result or otpKey reaches the callback as an empty string, while the
                // full response stays stored on otpApi.
                otpApi.callBack.onOtpCenterLogin(result.data.result?.otpKey.orEmpty())
            }
            is ErrorResult -> {
                val apiError = otpApi.parseToApiError(result.exception)
                val cause = apiError?.cause

                // Code 20014 with a cause branches on dupLogin: 1 reports an already-logged-in
                // error, 2 reruns the login forced through otpCenterLoginForced(true), and any
                // other value reports an OTP centre failure; none of these reset otpApi.
                if (apiError?.code == 20014 && cause != null) {
                    when (cause.dupLogin) {
                        1 -> {
                            otpApi.callBack.onErrorMessage(LANRIRAConst.LANRIRA_ALREADY_LOGIN_FAILED, apiError.message.orEmpty())
                        }
                        2 -> {
                            otpApi.otpCenterLoginForced(true)
                        }
                        else -> {
                            otpApi.callBack.onErrorMessage(LANRIRAConst.LANRIRA_OTP_CENTER_LOGIN_FAILED, apiError.message.orEmpty())
                        }
                    }
                } else {
                    // Other errors, including those parseToApiError cannot map to an API error,
                    // reset otpApi before the localized login_fail message is reported.
                    otpApi.init()
                    otpApi.callBackError(result.exception, LANRIRAConst.LANRIRA_OTP_CENTER_LOGIN_FAILED, otpApi.getString(R.string.login_fail))
                }
            }
        }
    }
}
