/*
 * Logs out an OTP session by posting the id, tunnel oid, host info and logout type as JSON to the
 * policy's logout URL, then resets the OTP API with init. Both otpApi.otpLoginResponse and
 * AppSession.policyResponse must be set. Otherwise !! throws, and neither the request nor init
 * runs.
 */
package app.login

import kotlinx.coroutines.CoroutineScope

import com.google.gson.Gson
import com.telrenor.sslvpnsdk.api.OTPCenterAPI
import com.telrenor.sslvpnsdk.repository.model.LogoutResponse
import session.AppSession
import remote.DataSource

class LogoutOtpAction(
    private val otpApi: OTPCenterAPI,
    private val session: AppSession
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the centre API.
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val otpLoginResult = otpApi.otpLoginResponse!!.result
        val tunOid = otpLoginResult?.tunOid ?: 0L
        val hostInfo = AppSession.policyResponse!!.result?.entity?.hostInfo ?: 0L
        val id = otpApi.id


        val map = HashMap<String, Any>()
        map["id"] = id
        map["tun_oid"] = tunOid
        map["host_info"] = hostInfo
        map["ostype"] = 3
        map["logout_type"] = 0

        AppSession.httpClient.request(
            DataSource.paramSource,
            "${AppSession.baseUrl}${AppSession.policyResponse!!.result?.logoutUrl}",
            Gson().toJson(map),
            LogoutResponse::class.java
        )
        // init runs once the request has returned, and the response is not checked.
        otpApi.init()
    }
}
