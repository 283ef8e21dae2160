/*
 * Updates the signed-in user's profile. The user record stored in the login response is copied
 * with the caller's UserInfo values and flattened into a map whose text fields, except login_id,
 * are Base64-encoded through SvgDrawableDecoder. That map is serialized, passed through encryptAes
 * and posted to the change-user-info URL. On success, the saved login request password is
 * refreshed and onChangeUserInfo reports success; on failure, it reports the parsed or default
 * error message. AppSession.loginResponse and its usrInfo must be present, or the `!!` assertions
 * throw before anything is sent.
 */
package app.login

import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.LoginApiClient
import com.telrenor.sslvpnsdk.data.UserInfo
import app.session.AppSession
import app.svg.SvgDrawableDecoder
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import com.telrenor.sslvpnsdk.repository.model.NoResultResponse
import com.telrenor.sslvpnsdk.api.LANRIRAConst

class UserInfoUpdateCoroutine(
    private val session: AppSession,
    private val userInfo: UserInfo,
    private val apiClient: LoginApiClient,
) {
    suspend operator fun invoke() = invokeSuspend()

    suspend fun invokeSuspend() {
        // copy replaces only the seven fields the caller supplies and keeps the rest (type, ids,
        // domain, admin configuration) as the server last returned them.
        val usrInfo = AppSession.loginResponse!!.result?.entity?.usrInfo!!.copy(
            loginId = userInfo.login_id,
            loginPw = userInfo.login_pw,
            name = userInfo.name,
            email = userInfo.email,
            phone = userInfo.phone,
            depart = userInfo.depart,
            desc = userInfo.desc,
        )
        val loginResponse = AppSession.loginResponse!!

        val updatedUserInfoJson = HashMap<String, Any>().apply {
            // login_id alone is sent as plain text. Null text fields become empty strings before
            // encoding, so every key is always present; for example, a null phone is sent as the
            // encoding of an empty string.
            put("login_id", usrInfo.loginId ?: "")
            put("login_pw", SvgDrawableDecoder.encodeBase64(usrInfo.loginPw.orEmpty()))
            put("name", SvgDrawableDecoder.encodeBase64(usrInfo.name.orEmpty()))
            put("email", SvgDrawableDecoder.encodeBase64(usrInfo.email.orEmpty()))
            put("phone", SvgDrawableDecoder.encodeBase64(usrInfo.phone.orEmpty()))
            put("depart", SvgDrawableDecoder.encodeBase64(usrInfo.depart.orEmpty()))
            put("desc", SvgDrawableDecoder.encodeBase64(usrInfo.desc.orEmpty()))
            // Numeric fields missing from the stored record default to 0, and passwd_tm defaults
            // to 0L.
            put("type", usrInfo.type ?: 0)
            put("usr_obj_id", usrInfo.usrObjId ?: 0)
            put("passwd_tm", usrInfo.passwdTm ?: 0L)
            put("auth_type", usrInfo.authType ?: 0)
            put("dmn", usrInfo.dmn ?: "")
            put("cfg_adm_id", usrInfo.cfgAdmId ?: 0)
            put("cfg_adm", usrInfo.cfgAdm ?: "")
            put("cfg_layer", usrInfo.cfgLayer ?: 0)
        }

        val updateUserInfoParams = HashMap<String, Any>().apply {
            put("tun_oid", loginResponse.result?.tunOid ?: 0L)
            put("auth1_usrinfo_vis", loginResponse.result?.entity?.auth1UsrinfoVis ?: 0)
            // The user info JSON is sent encrypted with the tunnel OID
            put(
                "usr_info",
                SvgDrawableDecoder.encryptAes(
                    "",
                    loginResponse.result?.tunOid.toString(),
                    Gson().toJson(updatedUserInfoJson),
                ),
            )
        }

        val response = AppSession.httpClient.post(
            DataSource.paramSource,
            AppSession.baseUrl + AppSession.loginResponse!!.result?.changeUsrinfoUrl,
            Gson().toJson(updateUserInfoParams),
            NoResultResponse::class.java,
        )

        when (response) {
            is SuccessResult -> {
                // The cached login password changes only after the server accepts the update, and
                // only for a non-blank new password; a null or blank login_pw leaves
                // AppSession.loginReq as it was.
                if (!userInfo.login_pw.isNullOrBlank()) {
                    AppSession.loginReq?.pw = userInfo.login_pw
                }
                apiClient.callBack.onChangeUserInfo(LANRIRAConst.LANRIRA_CHANGE_USER_INFO_SUC, apiClient.getString(R.string.chg_usr_info_suc))
            }
            is ErrorResult -> {
                // The server's parsed error message is reported first, and the localized
                // chg_usr_info_fail string is used when none can be parsed.
                val apiError = apiClient.parseToApiError(response.exception)
                apiClient.callBack.onChangeUserInfo(
                    LANRIRAConst.LANRIRA_CHANGE_USER_INFO_FAIL,
                    apiError?.message ?: apiClient.getString(R.string.chg_usr_info_fail),
                )
            }
        }
    }
}
