/*
 * Downloads the device policy after login and hands control to the health checks. It sends the
 * login token as the Authorization header and requests the devicePolicyCheck path from the login
 * response with an empty body. On result code 10 it stores the policy and starts dpHealthCheck.
 * Otherwise it resets through init and reports code 2, except for the token-refresh error.
 * DevicePortalPolicyFetch wraps the function so it can be launched.
 */
package app.login

import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.DevicePortalAPI
import com.telrenor.sslvpnsdk.repository.model.DevicePortalPolicyResponse
import session.AppSession
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import trust.ApiException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun devicePortalPolicyFetch(portalApi: DevicePortalAPI) {
    // 헤더 설정
    AppSession.headerStore["Authorization"] = portalApi.dpLoginResponse!!.result?.apiToken ?: ""
    val response = AppSession.httpClient.request(DataSource.cacheSource, portalApi.dpBaseUrl + portalApi.dpLoginResponse!!.result?.devicePolicyCheck, "", DevicePortalPolicyResponse::class.java)
    when (response) {
        is SuccessResult -> {
            if (response.data.result?.resultCode == 10) {
                // Stored before dpHealthCheck, so later health checks that read dpPolicesResponse
                // use this policy's endpoint, interval and version.
                portalApi.dpPolicesResponse = response.data
                portalApi.dpHealthCheck()
            } else {
                portalApi.init()
                // A reply that parses but has another result code is reported as a system logout,
                // not as a policy failure.
                portalApi.callBack.onErrorMessage(2, portalApi.context.getString(R.string.logout_by_system))
            }
        }
        is ErrorResult -> {
            when (response.exception) {
                is ApiException -> {
                    // 94013: token must be refreshed
                    if ((response.exception as ApiException).code == 94013) {
                        portalApi.dpRefreshToken()
                    } else {
                        portalApi.init()
                        portalApi.callBackError(response.exception, 2, portalApi.getString(R.string.policy_receive_failed))
                    }
                }
                else -> {
                    portalApi.init()
                    portalApi.callBackError(response.exception, 2, portalApi.getString(R.string.policy_receive_failed))
                }
            }
        }
    }
}

// Runs the policy fetch as the block that DevicePortalAPI launches; launch supplies the continuation.
class DevicePortalPolicyFetch(private val portalApi: DevicePortalAPI, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = devicePortalPolicyFetch(portalApi)
}
