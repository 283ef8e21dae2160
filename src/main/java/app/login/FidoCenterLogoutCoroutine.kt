/*
 * Logs out of the FIDO center. The body combines the tunOid from fidoLoginResponse, the hostInfo
 * and logout URL from policyResponse, and the id stored at login. Both responses must be non-null.
 * The request result is discarded, and no callback runs. init() then resets state once the request
 * returns.
 */
package app.login

import kotlinx.coroutines.CoroutineScope

import app.session.AppSession
import com.google.gson.Gson
import com.telrenor.sslvpnsdk.api.FIDOCenterAPI
import com.telrenor.sslvpnsdk.repository.model.LogoutResponse
import remote.DataSource

suspend fun FIDOCenterAPI.fidoCenterLogout(session: AppSession) {

    // tunOid is read from the login response, whereas the login sent the policy's tunOid.
    val tunOid = fidoLoginResponse!!.result?.tunOid ?: 0L
    val hostInfo = AppSession.policyResponse!!.result?.entity?.hostInfo ?: 0L
    val id = this.id
    val requestUrl = AppSession.baseUrl + AppSession.policyResponse!!.result?.logoutUrl

    // logout_type is fixed at 0 and ostype at 3, the same ostype the login sends.
    val param = hashMapOf<String, Any?>(
        "id" to id,
        "tun_oid" to tunOid,
        "host_info" to hostInfo,
        "ostype" to 3,
        "logout_type" to 0
    )

    AppSession.httpClient.request<LogoutResponse>(
        requestType = DataSource.paramSource,
        apiName = requestUrl,
        param = Gson().toJson(param),
        returnType = LogoutResponse::class.java
    )
    // 요청 결과와 관계없이 상태 초기화
    init()
}

/** The logout above as the coroutine block that FIDOCenterAPI launches. */
class FidoCenterLogoutCoroutine(private val api: FIDOCenterAPI, private val session: AppSession) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = api.fidoCenterLogout(session)
}
