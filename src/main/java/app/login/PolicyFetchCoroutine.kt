/*
 * Downloads the login policy, optionally enforces an integrity check and stores the policy in the
 * session. It then either continues a pending simple login or passes a Policy summary to
 * loginClient's callback. The request goes to baseUrl plus the policy path with ostype=3 appended,
 * and runs on the IO dispatcher. When the policy turns integrity checking on, a failed
 * RefreshLibraryCheck resets loginClient and stops before the policy is saved. Otherwise a cached
 * integrity file is deleted. The certificate and OTP login coroutines read the saved
 * session.policyResponse.
 */
package app.login

import app.vpn.RefreshLibraryCheck
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.LoginApiClient
import com.telrenor.sslvpnsdk.data.Policy
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remote.ErrorResult
import remote.PolicyFetch
import remote.SuccessResult
import policy.normalizeNoti
import policy.normalizeNotiBgimg
import session.AppSession
import com.telrenor.sslvpnsdk.api.LANRIRAConst

/**
 * Policy를 수신하는 코루틴입니다.
 *
 * @property session 세션 정보 저장소.
 * @property policyPath Policy 페이지 경로.
 * @property loginClient 로그인 클라이언트 API.
 */
internal class PolicyFetchCoroutine(
    private val session: AppSession,
    private val policyPath: PathHolder,
    private val loginClient : LoginApiClient
) {
    /**
     * Lets callers pass a plain page path, which is wrapped in a PathHolder.
     */
    constructor(session: AppSession, pagePath: String, loginClient: LoginApiClient) :
            this(session, PathHolder(pagePath), loginClient)

    suspend operator fun invoke() {
        val httpClient = session.httpClient
        // The query is appended as text, so a path that already has a query string would end up
        // with a second question mark.
        val path = policyPath.value + "?ostype=3"
        val url = StringBuilder().append(session.baseUrl).append(path).toString()

        when (val result = withContext(Dispatchers.IO) { PolicyFetch(httpClient, url).invoke() }) {
            is SuccessResult ->{
                val policyResponse = result.data
                val tmnIntgrtUse = policyResponse.result?.entity?.tmnIntgrtUse
                if (tmnIntgrtUse == 1) {
                    // Only a false result aborts: the error goes out with code 2 and the return
                    // skips saving the policy, so session.policyResponse keeps its previous value.
                    if (withContext(Dispatchers.IO) { RefreshLibraryCheck(loginClient.integrity).invoke() } == false) {
                        loginClient.initialize()
                        loginClient.callBack.onErrorMessage(2, loginClient.getString(R.string.integrity_error))
                        return
                    }
                } else {
                    // 무결성 검사를 사용하지 않으면 캐시된 파일을 삭제
                    val integrity = loginClient.integrity
                    val file = File(integrity.context.externalCacheDir, integrity.fileName)
                    if (file.exists()) {
                        // The delete runs while holding the integrity object's lock, so it cannot
                        // interleave with other code synchronized on that same object.
                        synchronized(integrity) {
                            file.delete()
                        }
                    }
                }

                // Saved before either branch below, so vpnCertLogin and later centre logins find
                // the new policy.
                session.policyResponse = policyResponse

                if (loginClient.isSimpleLogin && session.loginReq != null) {
                    // The flag is cleared before the login starts, so the next policy fetch
                    // reports the policy instead of logging in again.
                    loginClient.isSimpleLogin = false
                    loginClient.vpnCertLogin(session.loginReq!!)
                } else {
                    // Notices are normalized and each missing entity field becomes 0 or an empty
                    // string, so the callback never receives nulls.
                    loginClient.callBack.onReceivePolicy(
                        Policy(
                            result.data.result?.frontNoti.orEmpty().normalizeNoti(),
                            result.data.result?.frontNotiBgimg.orEmpty().normalizeNotiBgimg(),
                            result.data.result?.entity?.auth2OtpType ?: 0,
                            result.data.result?.entity?.auth2OtpSubType ?: 0,
                            result.data.result?.entity?.auth2OtpCtVis ?: 0,
                            result.data.result?.entity?.auth3PubCertUse ?: 0,
                            result.data.result?.entity?.auth3PubCertType ?: 0,
                            result.data.result?.entity?.auth3PriCertUse ?: 0,
                            result.data.result?.entity?.auth3CertCtVis ?: 0,
                            result.data.result?.entity?.authChoiceUse ?: 0,
                            result.data.result?.entity?.proxyUse ?: 0,
                            result.data.result?.entity?.showServerAddr ?: 0,
                            result.data.result?.entity?.showLeaseIpAddr ?: 0,
                            result.data.result?.entity?.tmnSecuAuthAnd?.andSplashImg.orEmpty(),
                            result.data.result?.entity?.tmnSecuAuthAnd?.andBgImg.orEmpty(),
                            result.data.result?.entity?.tmpPwUse ?: 0,
                            result.data.result?.entity?.tmpPwConnSvr ?: 0
                        )
                    )
                }
            }
            is ErrorResult -> {
                // Any fetch failure is reported with the policy-fail code and the localized
                // policy_receive_failed text, and nothing is stored in the session.
                loginClient.callBackError(result.exception, LANRIRAConst.LANRIRA_GET_POLICY_FAIL, loginClient.getString(R.string.policy_receive_failed))
            }
        }
    }
}
