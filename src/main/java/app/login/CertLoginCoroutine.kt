/*
 * Logs the user in to the certificate centre using the policy saved in the session, then reports
 * the user's certificates or an error through certApi's callback. The password is encrypted with
 * the user ID and the policy's tunOid, then put with policy fields into a JSON body. That body is
 * posted to baseUrl plus certCenterUrl. A success stores the response on certApi and turns each
 * lanriraUsrCert entry into a CertInfoData. A failure reports a duplicate login, retries as a
 * forced login, or resets certApi and reports a login failure.
 */
package app.login

import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.CertCenterAPI
import com.telrenor.sslvpnsdk.api.CertInfoData
import com.telrenor.sslvpnsdk.repository.model.CertCenterLoginResponse
import remote.DataSource
import session.AppSession
import app.svg.SvgDrawableDecoder.encryptAes
import app.svg.SvgDrawableDecoder.decodeBase64
import remote.ErrorResult
import remote.SuccessResult
import com.telrenor.sslvpnsdk.api.LANRIRAConst

/**
 * 인증서 센터 로그인을 수행하는 코루틴입니다.
 * @property userId 사용자 ID.
 * @property session 세션 정보 저장소.
 * @property password 비밀번호.
 * @property forcedLogin 강제 로그인 여부.
 * @property certApi 인증서 센터 API 클라이언트.
 */
internal class CertLoginCoroutine(
    private val userId: String,
    private val session : AppSession,
    private val password: String,
    private val forcedLogin: Int,
    private val certApi: CertCenterAPI
) {
    suspend operator fun invoke() {
        // checkNotNull throws IllegalStateException if no policy has been stored yet, so a policy
        // fetch such as PolicyFetchCoroutine must finish first; the inner result can still be
        // null, and then every field below falls back to a default.
        val policyResult = checkNotNull(session.policyResponse).result
        val pw = encryptAes(userId, policyResult?.tunOid.toString(), password)

        // Parameter 준비
        val params = HashMap<String, Any>().apply {
            put("id", userId)
            put("pwd", pw)
            put("forced_login", forcedLogin)
            // Missing policy values are sent as zero rather than left out, so the body always
            // carries all eight keys.
            put("lanrira_rule_id", policyResult?.entity?.lanriraRuleId ?: 0)
            put("tun_oid", policyResult?.tunOid ?: 0L)
            put("host_info", policyResult?.entity?.hostInfo ?: 0L)
            put("auth2_otp_sub_type", policyResult?.entity?.auth2OtpSubType ?: 0)
            put("ostype", 3)
        }

        // Http Request 수행
        val httpClient = session.httpClient
        val url = StringBuilder().append(session.baseUrl)
            .append(policyResult?.certCenterUrl).toString()

        when (val result = httpClient.request(DataSource.paramSource, url, Gson().toJson(params), CertCenterLoginResponse::class.java)) {
            is SuccessResult -> {
                // Cert Response 객체 저장
                certApi.certLoginResponse = result.data

                // 인증서 리스트를 분리하여 저장
                val certInfos = ArrayList<CertInfoData>()
                val usrCerts = result.data.result?.lanriraUsrCert

                if (usrCerts != null) {
                    for (usrCert in usrCerts) {
                        // A null entry still yields a CertInfoData with zero IDs and dates, false
                        // isUse and empty strings; isUse is true only when use equals 1, and dn is
                        // Base64-decoded before it is stored.
                        val cert = CertInfoData().apply {
                            certId = usrCert?.lanriraUsrCertId ?: 0
                            certType = usrCert?.certType ?: 0
                            isUse = usrCert?.use == 1
                            serial = usrCert?.serial.orEmpty()
                            dn = decodeBase64(usrCert?.dn.orEmpty())
                            fprint = usrCert?.fprnt.orEmpty()
                            expDate = usrCert?.expireDt ?: 0L
                            regDate = usrCert?.cfgDt ?: 0L
                        }

                        certInfos.add(cert)
                    }
                }
                // Called even when the response has no certificate list, in which case the
                // callback gets an empty list.
                certApi.callBack.onCertCenterLogin(certInfos)
            }
            is ErrorResult -> {
                val apiError = certApi.parseToApiError(result.exception)
                val cause = apiError?.cause

                // Only error code 20014 with a cause counts as a duplicate login: dupLogin 1
                // reports it, 2 repeats the login through certCenterLoginForced(true), and any
                // other value reports a centre login failure without resetting certApi.
                if (apiError?.code == 20014 && cause != null) {
                    when (cause.dupLogin) {
                        1 -> {
                            certApi.callBack.onErrorMessage(LANRIRAConst.LANRIRA_ALREADY_LOGIN_FAILED, apiError.message.orEmpty())
                        }
                        2 -> {
                            certApi.certCenterLoginForced(true)
                        }
                        else -> {
                            certApi.callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_CENTER_LOGIN_FAILED, apiError.message.orEmpty())
                        }
                    }
                } else {
                    // Every other failure, including one parseToApiError cannot map, resets
                    // certApi first and reports the localized login_fail text.
                    certApi.init()
                    certApi.callBackError(result.exception, LANRIRAConst.LANRIRA_CERT_CENTER_LOGIN_FAILED, certApi.getString(R.string.login_fail))
                }
            }
        }
    }
}
