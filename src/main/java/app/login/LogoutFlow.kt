/*
 * Posts a logout request with the user id, tun_oid and host_info to the policy's logout URL, then
 * resets the client with initialize() and disconnects the VPN; the request's result is not
 * examined. AppSession.policyResponse and AppSession.loginRequest must be set before the call.
 */
package app.login

import com.google.gson.Gson
import com.telrenor.sslvpnsdk.api.LoginApiClient
import com.telrenor.sslvpnsdk.repository.model.LogoutResponse
import remote.HttpMethod
import session.AppSession
import java.util.HashMap

/**
 * 로그아웃 처리
 */
suspend fun LogoutFlow(session: AppSession, apiClient: LoginApiClient) {
    // Missing values are sent as 0.
    val tunOid = AppSession.policyResponse!!.result?.tunOid ?: 0L
    val hostInfo = AppSession.policyResponse!!.result?.entity?.hostInfo ?: 0L
    val userId = AppSession.loginRequest!!.id

    val params: MutableMap<String, Any> = HashMap()
    params["id"]         = userId
    params["tun_oid"]    = tunOid
    params["host_info"]  = hostInfo
    params["ostype"]     = 3
    params["logout_type"]= 0

    val logoutParam = Gson().toJson(params)

    AppSession.httpClient.request(
        HttpMethod.POST,
        AppSession.baseUrl + AppSession.policyResponse!!.result?.logoutUrl,
        logoutParam,
        LogoutResponse::class.java
    )

    apiClient.initialize()
    apiClient.disconnectVpn()
}
