/*
 * Registers an OTP key for the current user. It lowercases the key and adds the id, tunnel oid,
 * host info and OTP sub-type from the stored policy. It then posts the JSON to the OTP key URL
 * taken from the OTP login response. Success and failure are both reported under
 * LANRIRA_OTP_REG_KEY, each with localised text. AppSession.policyResponse and
 * otpApi.otpLoginResponse must be set beforehand, since !! throws otherwise.
 */
package app.login

import kotlinx.coroutines.CoroutineScope

import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.OTPCenterAPI
import com.telrenor.sslvpnsdk.repository.model.NoResultResponse
import session.AppSession
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import java.util.Locale
import com.telrenor.sslvpnsdk.api.LANRIRAConst

class OtpKeyRegistrationAction(
 private val otpApi: OTPCenterAPI ,
 private val otpKey: String ,
 private val session: AppSession
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by the centre API.
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val id = otpApi.id
        // The key is lowercased before it is sent, the same under every device locale.
        val otpKey = otpKey.lowercase(Locale.ROOT)
        val policyResponse = AppSession.policyResponse!!
        val map = HashMap<String, Any>()
        map["id"] = id
        map["otp_key"] = otpKey
        map["tun_oid"] = policyResponse.result?.tunOid ?: 0L
        map["host_info"] = policyResponse.result?.entity?.hostInfo ?: 0L
        // A missing sub-type is sent as the Int 0, while the tunnel and host fallbacks are the
        // Long 0L.
        map["auth2_otp_sub_type"] = policyResponse.result?.entity?.auth2OtpSubType ?: 0
        map["ostype"] = 3
        when (val response = AppSession.httpClient.request(
            DataSource.paramSource ,
            "${AppSession.baseUrl}${otpApi.otpLoginResponse!!.result?.otpKeyUrl}" ,
            Gson().toJson(map) ,
            NoResultResponse::class.java
        )) {
            is SuccessResult -> {
                otpApi.callBack.onOtpKeyRegistration(LANRIRAConst.LANRIRA_OTP_REG_KEY, otpApi.getString(R.string.otp_reg_success))
            }

            is ErrorResult  -> {
                // callBackError receives the raw exception together with the registration constant
                // and the localised failure text.
                otpApi.callBackError(response.exception, LANRIRAConst.LANRIRA_OTP_REG_KEY, otpApi.getString(R.string.otp_reg_fail))
            }

            else            -> {

            }
        }
    }
}
