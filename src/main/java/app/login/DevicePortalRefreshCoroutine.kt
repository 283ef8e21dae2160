package app.login

import app.session.AppSession
import com.telrenor.sslvpnsdk.api.DevicePortalAPI
import com.telrenor.sslvpnsdk.repository.model.DevicePortalRefreshTokenResponse
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Renews device portal tokens by sending the refresh token to refreshTokenApi. On success, the new
 * apiToken and refreshToken are written into dpLoginResponse in place, so a later logout sends the
 * renewed token. Policy is then fetched again. Failure calls init() and reports code 94014.
 * dpLoginResponse must be set before the call.
 */
suspend fun DevicePortalAPI.devicePortalRefresh() {
    // The refresh token, not the apiToken, is the Authorization value for this call.
    AppSession.headerStore.setHeader("Authorization",  dpLoginResponse!!.result?.refreshToken ?: "")
    // 요청 실행
    val fullUrl = dpBaseUrl + dpLoginResponse!!.result?.refreshTokenApi

    // Unlike the login and logout, this uses networkSource and sends an empty body.
    val result = AppSession.httpClient.request<DevicePortalRefreshTokenResponse>(
        requestType = DataSource.networkSource,
        apiName = fullUrl,
        param = "",
        returnType = DevicePortalRefreshTokenResponse::class.java
    )
    when (result) {
        is SuccessResult -> {
            val data = result.data
            // Both fields are overwritten as received, so a response without tokens leaves them
            // null.
            dpLoginResponse!!.result?.apiToken = data.result?.apiToken
            dpLoginResponse!!.result?.refreshToken = data.result?.refreshToken
            // dpGetPolicy runs only after both tokens are replaced.
            dpGetPolicy()
        }
        is ErrorResult -> {
            init()
            callBackError(result.exception, 94014, "")
        }
    }
}

// Runs the token refresh as the block that DevicePortalAPI launches; launch supplies the continuation.
class DevicePortalRefreshCoroutine(private val portalApi: DevicePortalAPI, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = portalApi.devicePortalRefresh()
}
