/*
 * Sends a logout request for a certificate session and then resets the cert API with init,
 * whatever the request returns.
 */
package app.login

import com.google.gson.Gson
import com.telrenor.sslvpnsdk.api.CertCenterAPI
import com.telrenor.sslvpnsdk.repository.model.LogoutResponse
import session.AppSession
import remote.DataSource

class LogoutCertAction(
    private val certApi: CertCenterAPI,
    private val session: AppSession
) {
    suspend fun execute() {
        val tunOid = certApi.certLoginResponse?.result?.tunOid ?: 0L
        val hostInfo = AppSession.policyResponse?.result?.entity?.hostInfo ?: 0L
        val id = certApi.id
        val map = HashMap<String, Any>()
        map["id"] = id
        map["tun_oid"] = tunOid
        map["host_info"] = hostInfo
        map["ostype"] = 3
        map["logout_type"] = 0
        // The response is not inspected. Null tunnel or host values are sent as 0L, and a null
        // logoutUrl leaves the URL ending in "null".
        AppSession.httpClient.request(
            DataSource.paramSource,
            "${AppSession.baseUrl}${AppSession.policyResponse?.result?.logoutUrl}",
            Gson().toJson(map),
            LogoutResponse::class.java
        )
        certApi.init()
    }
}
