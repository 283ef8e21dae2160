/*
 * Registers a private certificate with the server, then applies it locally. It sets the
 * certificate path on the cert API and builds a JSON body. The body holds the user id, the
 * policy's tunnel and host values and the AES-encrypted certificate password. It posts this to the
 * set-private-cert URL from the cert login response. Success hands over to privateCertApply, and
 * failure reports a certificate-creation error through the API callback. AppSession.policyResponse
 * and certApi.certLoginResponse must both be set, or the !! operators throw.
 */
package app.login

import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.CertCenterAPI
import com.telrenor.sslvpnsdk.repository.model.NoResultResponse
import app.svg.SvgDrawableDecoder.encryptAes
import session.AppSession
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import com.telrenor.sslvpnsdk.api.LANRIRAConst

class CertApplyAction(
 private val certApi: CertCenterAPI ,
 private val certPath: String ,
 private val userId: String ,
 private val certPassword: String ,
 private val session: AppSession
) {

    suspend fun execute() {
        certApi.setPrivateCertPath(certPath)
        val policy = AppSession.policyResponse!!
        val result = policy.result

        val map = HashMap<String, Any>()
        map["id"] = userId
        // Missing tunnel or host values fall back to 0L, so the request is still sent with zeros.
        map["tun_oid"] = result?.tunOid ?: 0L
        map["host_info"] = result?.entity?.hostInfo ?: 0L
        map["ostype"] = 3
        map["cert_type"] = 4
        // The tunnel oid goes in as text: when it is null, toString yields the string "null", not
        // the 0L placed in the map above.
        map["pricert_pwd"] = encryptAes(userId , result?.tunOid.toString() , certPassword)

        when (val response = AppSession.httpClient.request(
            DataSource.paramSource ,
            AppSession.baseUrl + certApi.certLoginResponse!!.result?.setPriCertUrl ,
            Gson().toJson(map) ,
            NoResultResponse::class.java
        )) {
            is SuccessResult -> {
                // privateCertApply runs only after the server accepts the registration.
                certApi.privateCertApply()
            }

            is ErrorResult   -> {
                val apiError = certApi.parseToApiError(response.exception)
                // These error codes carry a server message that is shown as is
                when (apiError?.code) {
                    20010 , 20020 -> {
                        certApi.callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_CREATE, apiError?.message ?: "")
                    }

                    else                              -> {
                        // Any other code, or a null apiError, gets the generic localised message
                        // under the same error constant.
                        certApi.callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_CREATE, certApi.context.getString(R.string.cert_create_failed))
                    }
                }
            }

            else             -> {

            }
        }
    }
}
