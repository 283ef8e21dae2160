/*
 * Logs out of the device portal using the token and logout path saved in dpLoginResponse by the
 * login, so dpLoginResponse must be non-null. The body carries only the stored device ID. Both
 * outcomes call init() before the callback, so local state is reset even if the server request
 * fails. Success calls onDPDisconnected, and failure reports code 17 with an empty message.
 */
package app.login

import android.content.Context
import app.session.AppSession
import com.google.gson.Gson
import com.telrenor.sslvpnsdk.api.DevicePortalAPI
import com.telrenor.sslvpnsdk.repository.model.DevicePortalLogoutResponse
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun DevicePortalAPI.devicePortalLogout() {

    val header = AppSession.headerStore
    // The apiToken from the login, or the one replaced by a refresh, becomes the Authorization
    // header; a null token is sent as an empty value.
    header.setHeader("Authorization", dpLoginResponse!!.result?.apiToken ?: "")
    val requestUrl = dpBaseUrl + dpLoginResponse!!.result?.logoutApi

    val context = getContext()
    val prefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    // The preference file and key match the login, so the ID sent here is the one sent at login
    // whenever it was already stored.
    var deviceId = prefs.getString("DEVICE_ID", null)

    if (deviceId == null) {
        deviceId = UUID.randomUUID().toString()
        prefs.edit().putString("DEVICE_ID", deviceId).apply()
    }

    // Unlike the login body, this JSON object has the single key deviceid.
    val params = mapOf(
        "deviceid" to deviceId
    )

    val result = AppSession.httpClient.request<DevicePortalLogoutResponse>(
        requestType = DataSource.paramSource,
        apiName = requestUrl,
        param = Gson().toJson(params),
        returnType = DevicePortalLogoutResponse::class.java
    )


    when (result) {
        is SuccessResult -> {
            init()
            callBack.onDPDisconnected()
        }
        is ErrorResult -> {
            init()
            callBackError(result.exception, 17, "")
        }
    }
}

// Runs the logout as the block that DevicePortalAPI launches; launch supplies the continuation.
class DevicePortalLogoutCoroutine(private val portalApi: DevicePortalAPI, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = portalApi.devicePortalLogout()
}
