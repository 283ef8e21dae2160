/*
 * Sends one device-portal health check and picks the next step from the reply. It sets the login
 * API token as the Authorization header and posts a persisted device ID as JSON to the endpoint
 * named in the stored policy. It then either refetches the policy, schedules the next check on the
 * portal's handler, refreshes the token, or resets and reports code 5. dpLoginResponse and
 * dpPolicesResponse must already be set, since both are read with !!.
 */
package app.login

import android.content.Context
import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.DevicePortalAPI
import com.telrenor.sslvpnsdk.repository.model.DevicePortalHealthCheckResponse
import session.AppSession
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import trust.ApiException
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun devicePortalHealthCheck(portalApi: DevicePortalAPI) {
    // 헤더 설정
    AppSession.headerStore["Authorization"] = portalApi.dpLoginResponse!!.result?.apiToken ?: ""

    // The device ID is kept in this preferences file, so it is created on the first check and
    // every later check sends the same value; apply writes it in the background.
    val sharedPreferences = portalApi.context.getSharedPreferences(portalApi.context.packageName + "_preferences", Context.MODE_PRIVATE)
    val storedId = sharedPreferences.getString("DEVICE_ID", null)
    val deviceId = storedId ?: UUID.randomUUID().toString().also {
        sharedPreferences.edit().putString("DEVICE_ID", it).apply()
    }

    val map = HashMap<String, Any>().apply {
        put("deviceid", deviceId)
    }

    val healthCheckInfo = portalApi.dpPolicesResponse!!.result?.restapi?.healthcheck
    val response = AppSession.httpClient.request(DataSource.paramSource, portalApi.dpBaseUrl + healthCheckInfo?.api, Gson().toJson(map), DevicePortalHealthCheckResponse::class.java)

    when (response) {
        is SuccessResult -> {
            if (response.data.result?.resultCode == 10) {
                // A server policyVer that differs from the stored one, or a policy without
                // health-check settings, leads to a policy refetch instead of another timer.
                // Otherwise the delay is ival seconds: 30 gives 30000 ms, and a missing ival falls
                // back to 60000 ms.
                if (response.data.result?.policyVer != portalApi.dpPolicesResponse!!.result?.policyVer || healthCheckInfo == null) {
                    portalApi.dpGetPolicy()
                } else if (portalApi.loginStatus) {
                    // A logout while this check was under way has ended the checks.
                    portalApi.healthCheckHandler.postDelayed(portalApi.healthCheckRunnable, (healthCheckInfo.ival ?: 60) * 1000L)
                }
            } else {
                // Any result code other than 10 resets the portal state through init before
                // reporting code 5 to the callback.
                portalApi.init()
                portalApi.callBack.onErrorMessage(5, portalApi.getString(R.string.network_is_unstable))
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
                        portalApi.callBack.onErrorMessage(5, portalApi.getString(R.string.network_is_unstable))
                    }
                }
                else -> {
                    portalApi.init()
                    portalApi.callBack.onErrorMessage(5, portalApi.getString(R.string.network_is_unstable))
                }
            }
        }
    }
}

// Runs one health check as the block that DevicePortalAPI launches; launch supplies the continuation.
class DevicePortalHealthCheck(private val portalApi: DevicePortalAPI, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and runs the check directly in the launched coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = devicePortalHealthCheck(portalApi)
}
