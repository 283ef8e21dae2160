/*
 * Runs a VPN login: a copy of the request gets its password passed through
 * SvgDrawableDecoder.encryptAes, a stored device ID is attached, and the body is posted to the
 * login URL given in AppSession.policyResponse. A failed post ends in a callback. A successful one
 * is saved to AppSession.loginResponse and must then pass the optional integrity check and the
 * password-expiry check, and either can still stop the flow with a callback. Only after both does
 * the client go to CONNECTING and StartVpnCoroutine start. AppSession.policyResponse must be set
 * before the call.
 */
package app.login

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.svg.SvgDrawableDecoder
import app.vpn.registerTimeTick
import app.vpn.management.VpnStatus
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.LoginApiClient
import com.telrenor.sslvpnsdk.data.LoginReq
import com.telrenor.sslvpnsdk.repository.model.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.LoginBody
import remote.ErrorResult
import remote.LoginFetch
import remote.SuccessResult
import session.AppSession
import java.util.UUID
import com.telrenor.sslvpnsdk.api.LANRIRAConst

/**
 * 로그인 처리
 * 1. 로그인 API 요청
 * 2. 로그인 결과 확인 및 VPN 연결 처리
 */
suspend fun LoginFlow(loginReq: LoginReq, session: AppSession, apiClient: LoginApiClient, isForce: Boolean) {
    // Only the copy gets the encrypted pw, so loginReq keeps its original pw when it is handed to
    // StartVpnCoroutine at the end.
    val loginReqTemp = loginReq.copy()

    val id = loginReqTemp.id

    loginReqTemp.pw = SvgDrawableDecoder.encryptAes(
        id, AppSession.policyResponse!!.result?.tunOid.toString(), loginReqTemp.pw
    )

    // The package name plus "_preferences", e.g. "com.example_preferences", is the file Android
    // uses for default shared preferences, so DEVICE_ID lives there.
    val preferenceName = apiClient.context.packageName + "_preferences"
    val sharedPreferences: SharedPreferences = apiClient.context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    // 저장된 DEVICE_ID 가져오기
    var deviceId: String? = sharedPreferences.getString("DEVICE_ID", null)

    // DEVICE_ID 가 없다면 새로 생성하여 저장
    if (deviceId == null) {
        // Created once and reused on every later login; apply() writes it asynchronously.
        deviceId = UUID.randomUUID().toString()
        sharedPreferences.edit().putString("DEVICE_ID", deviceId).apply()
    }

    // 로그인 요청 객체 생성
    val loginParams = LoginBody(loginReqTemp,
        apiClient.fidoTrId, deviceId, isForce,
        AppSession.policyResponse!!.result?.entity
    )

    val result = withContext(Dispatchers.IO) {
        LoginFetch(
            AppSession.httpClient,
            AppSession.baseUrl + AppSession.policyResponse!!.result?.loginUrl,
            loginParams
        )
    }

    val loginResponse: LoginResponse
    when (result) {
        is SuccessResult -> {
            // Assigned only here; the error branch always returns, so loginResponse is set below.
            loginResponse = result.data as LoginResponse
        }

        is ErrorResult -> {
            val apiError = apiClient.parseToApiError(result.exception)

            // Error 20014 with a cause is settled by cause.dupLogin alone and returns early, so
            // these cases never get the generic 257 failure.
            if (apiError != null && apiError.code == 20014 && apiError.cause != null) {
                val cause = apiError.cause
                when (cause.dupLogin) {
                    1 -> apiClient.callBack.onAlreadyLogin(apiError.message ?: "")
                    2 -> apiClient.vpnLoginForced(true)
                    else -> apiClient.callBack.onErrorMessage(LANRIRAConst.LANRIRA_ALREADY_LOGIN_FAILED, apiError.message ?: "")
                }
                return
            }

            // Any other error, including 20014 without a cause, ends as a generic login failure.
            Log.d("[LoginApiClient]",result.exception.message.toString())
            apiClient.callBackError(result.exception, LANRIRAConst.LANRIRA_LOGIN_FAILED, apiClient.getString(R.string.login_fail))
            return
        }
    }

    // Saved before the checks below, so it stays in AppSession even when they stop the flow.
    AppSession.loginResponse = loginResponse

    // 무결성 검사
    if (AppSession.policyResponse!!.result?.entity?.tmnIntgrtUse == 1) {
        val integrity = apiClient.integrity
        // Falls back to 1 when the policy gives no period.
        val term = AppSession.policyResponse!!.result?.entity?.tmnIntgrtPrd ?: 1

        val isValid = withContext(Dispatchers.IO) {
            integrity.registerTimeTick(term)
        }
        if (!isValid) {
            apiClient.logout()
            apiClient.stopVpnService()
            apiClient.callBack.onVpnDisconnected(LANRIRAConst.LANRIRA_DISCONNECT_INTEGRITY, apiClient.getString(R.string.integrity_error))
            return
        }
    }

    // 비밀번호 만료 여부 확인
    if (AppSession.loginResponse!!.result?.entity?.pwdExpired == 1) {
        apiClient.callBack.onChangePassword(LANRIRAConst.LANRIRA_PW_EXPIRED, apiClient.getString(R.string.password_expired))
        return
    }

    apiClient.vpnStatus = VpnStatus.CONNECTING
    apiClient.registerReceiver()

    // The VPN start runs in a new IO scope, so LoginFlow returns once it is launched, without
    // waiting for the connection.
    CoroutineScope(Dispatchers.IO).launch {
        (StartVpnCoroutine(loginReq, session, apiClient, null) as suspend CoroutineScope.() -> Unit)()
    }
}
