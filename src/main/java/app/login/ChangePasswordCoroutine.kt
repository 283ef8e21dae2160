/*
 * Changes the signed-in user's password in one suspending call. The current and new passwords are
 * both passed through SvgDrawableDecoder.encryptAes, then posted as JSON, along with tunnel and
 * host values from the stored policy response, to the change-password URL taken from the login
 * response. The outcome goes to apiClient.callBack.onChangePassword. AppSession.loginResponse and
 * AppSession.policyResponse must already be set; if either is null, the `!!` assertions throw
 * before any request is sent.
 */
package app.login

import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.LoginApiClient
import app.session.AppSession
import app.svg.SvgDrawableDecoder
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import com.telrenor.sslvpnsdk.repository.model.NoResultResponse
import com.telrenor.sslvpnsdk.api.LANRIRAConst

class ChangePasswordCoroutine(
    private val userId: String,
    private val session: AppSession,
    private val password: String,
    private val newPassword: String,
    private val apiClient: LoginApiClient,
) {
    suspend operator fun invoke() = invokeSuspend()

    suspend fun invokeSuspend() {
        // Both passwords are encrypted with the user id and the tunnel OID
        val pwd = SvgDrawableDecoder.encryptAes(
            userId,
            AppSession.loginResponse!!.result?.tunOid.toString(),
            password,
        )
        val cpwd = SvgDrawableDecoder.encryptAes(
            userId,
            AppSession.loginResponse!!.result?.tunOid.toString(),
            newPassword,
        )
        val policyResponse = AppSession.policyResponse!!

        val changePwdParams = HashMap<String, Any>().apply {
            put("id", userId)
            put("pwd", pwd)
            put("cpwd", cpwd)
            // Missing policy values fall back to 0L instead of being left out, so the tun_oid and
            // host_info keys are always present in the body.
            put("tun_oid", policyResponse.result?.tunOid ?: 0L)
            put("host_info", policyResponse.result?.entity?.hostInfo ?: 0L)
            put("ostype", 3)
        }

        // The map is serialized with Gson as the request body. The response is read as
        // NoResultResponse, and only whether it is a SuccessResult or an ErrorResult decides what
        // is reported.
        val response = AppSession.httpClient.post(
            DataSource.paramSource,
            AppSession.baseUrl + AppSession.loginResponse!!.result?.changePwdUrl,
            Gson().toJson(changePwdParams),
            NoResultResponse::class.java,
        )

        when (response) {
            is SuccessResult -> {
                apiClient.callBack.onChangePassword(LANRIRAConst.LANRIRA_PW_CHANGED, apiClient.getString(R.string.change_pass_success))
            }
            is ErrorResult -> {
                // A message parsed from the server error is used first; if parseToApiError gives
                // null or its message is null, the localized change_pass_fail string is reported
                // instead.
                val apiError = apiClient.parseToApiError(response.exception)
                apiClient.callBack.onChangePassword(
                    LANRIRAConst.LANRIRA_PW_CHANGE_FAILED,
                    apiError?.message ?: apiClient.getString(R.string.change_pass_fail),
                )
            }
        }
    }
}
