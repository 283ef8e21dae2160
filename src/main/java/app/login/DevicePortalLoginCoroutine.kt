/*
 * Logs in to the device portal with a user name and password, then moves straight on to fetching
 * policy. The request body combines the leaseIp from the earlier AppSession.loginResponse with a
 * device ID kept in SharedPreferences. Because the ID is stored, later logins and the logout send
 * the same value. A result code of 10 stores the response in dpLoginResponse, sets loginStatus and
 * calls onDPConnected before dpGetPolicy. Any other outcome calls init() and reports code 3 with
 * the login_fail string.
 */
package app.login

import android.content.Context
import app.session.AppSession
import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.DevicePortalAPI
import com.telrenor.sslvpnsdk.repository.model.DevicePortalLoginResponse
import remote.DataSource
import remote.ErrorResult
import remote.LoginParams
import remote.SuccessResult
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun DevicePortalAPI.devicePortalLogin(userName: String, password: String, loginUrl: String) {
    // The login must go out without a token, because logout and refresh put tokens into this
    // shared header store.
    AppSession.headerStore.headers.remove("Authorization")

    // AppSession.loginResponse must already be set, or this throws; a missing leaseIp is sent as
    // an empty string.
    val leaseIp = AppSession.loginResponse!!.result?.entity?.leaseIp ?: ""

    // 디바이스 ID 가져오기 (없으면 새로 생성 후 저장)
    val context = getContext()
    val prefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    var deviceId = prefs.getString("DEVICE_ID", null)

    // On the first run a random UUID is saved with apply(), which writes asynchronously; logout
    // reads the same key from the same file.
    if (deviceId == null) {
        deviceId = UUID.randomUUID().toString()
        prefs.edit().putString("DEVICE_ID", deviceId).apply()
    }

    //  Params 생성
    val params = LoginParams(userName, password, leaseIp, deviceId)


    // loginUrl is used as given, while logout and refresh prefix dpBaseUrl to a path taken from
    // the response.
    val result = AppSession.httpClient.request<DevicePortalLoginResponse>(
        requestType = DataSource.paramSource,
        apiName = loginUrl,
        param = Gson().toJson(params.values),
        returnType = DevicePortalLoginResponse::class.java
    )


    when (result) {
        is SuccessResult -> {
            val response = result.data
            // Only resultCode 10 counts as success, so a null result or any other code goes to the
            // failure branch.
            if (response.result?.resultCode == 10) {
                loginStatus = true
                dpLoginResponse = response
                callBack.onDPConnected()
                dpGetPolicy()
            } else {
                init()
                callBack.onErrorMessage(3, getContext().getString(R.string.login_fail))
            }
        }
        is ErrorResult -> {
            init()
            // A failed request passes its exception to callBackError, while a rejected login uses
            // onErrorMessage; both report code 3.
            callBackError(result.exception, 3, getContext().getString(R.string.login_fail))
        }
    }
}

// Runs the login as the block that DevicePortalAPI launches; launch supplies the continuation.
class DevicePortalLoginCoroutine(private val portalApi: DevicePortalAPI, private val userName: String, private val password: String, private val loginUrl: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = portalApi.devicePortalLogin(userName, password, loginUrl)
}
