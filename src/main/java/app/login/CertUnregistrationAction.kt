/*
 * Asks the server to unregister one user certificate, posting the API id, policy values,
 * certificate type and certificate user id as JSON to the path the caller supplies. Success may
 * delete local files and then notifies the callback. Failure goes to callBackError with the
 * caller's error code. AppSession.policyResponse must be set first.
 */
package app.login

import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.CertCenterAPI
import com.telrenor.sslvpnsdk.repository.model.NoResultResponse
import session.AppSession
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult

class CertUnregistrationAction(
    private val certApi: CertCenterAPI,
    private val certUserId: Int,
    private val certType: Int,
    private val path: String,
    private val removeFiles: Boolean,
    private val errorCode: Int,
    private val session: AppSession
) {
    suspend fun execute() {
        val id = certApi.id
        val result = AppSession.policyResponse!!.result

        val map = HashMap<String, Any>()
        map["id"] = id
        map["tun_oid"] = result?.tunOid ?: 0L
        map["host_info"] = result?.entity?.hostInfo ?: 0L
        map["ostype"] = 3
        map["cert_type"] = certType
        map["lanrira_usr_cert_id"] = certUserId

        when (val response = AppSession.httpClient.request(
            DataSource.paramSource ,
            AppSession.baseUrl + path ,
            Gson().toJson(map) ,
            NoResultResponse::class.java
        )) {
            is SuccessResult -> {
                // Files are deleted only when requested and only after the server accepts, under
                // privCertSavePath joined with the transformed user id.
                if (removeFiles) certApi.removeDir("${certApi.privCertSavePath}/${certApi.transformUserId()}")
                certApi.callBack.onCertUnregistration(certUserId)
            }

            is ErrorResult   -> {
                certApi.callBackError(response.exception, errorCode, certApi.getString(R.string.request_error))
            }

            else             -> {

            }
        }
    }
}
