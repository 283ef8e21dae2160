/*
 * Downloads an existing private certificate, chosen by certId, for the path given as certPath. The
 * path goes to setPrivateCertPath before the request is sent. The request body holds the same
 * fields as the creation request plus lanrira_usr_cert_id, and it goes to getPriCertUrl. On
 * success the saved file is passed to onCertPrivateDownload. A save failure and a request failure
 * are both reported with the download failure code.
 */
package app.login

import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.CertCenterAPI
import com.telrenor.sslvpnsdk.repository.model.PrivateCertResponse
import session.AppSession
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import com.telrenor.sslvpnsdk.api.LANRIRAConst

suspend fun privateCertDownload(certCenter: CertCenterAPI, certPath: String, certId: Int, session: AppSession) {
    certCenter.setPrivateCertPath(certPath)
    val map = HashMap<String, Any>()
    map["id"] = certCenter.id
    map["tun_oid"] = AppSession.policy!!.result?.tunOid ?: 0L
    map["host_info"] = AppSession.policy!!.result?.entity?.hostInfo ?: 0L
    map["ostype"] = 3
    map["cert_type"] = 4
    map["lanrira_usr_cert_id"] = certId
    val privCertResponse = AppSession.httpClient.request(DataSource.paramSource, AppSession.baseUrl + certCenter.certLoginResponse!!.result?.getPriCertUrl, Gson().toJson(map), PrivateCertResponse::class.java)
    when (privCertResponse) {
        is SuccessResult -> {
            val privateCertFile = certCenter.createPrivateCertFile(privCertResponse.data as PrivateCertResponse)
            if (privateCertFile != null) {
                certCenter.callBack.onCertPrivateDownload(privateCertFile)
            } else {
                certCenter.callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_DOWN, certCenter.context.getString(R.string.private_cert_save_error))
            }
        }
        is ErrorResult -> {
            // Request errors reuse the save-error text, so both failure kinds show the same
            // message and differ only in the exception passed along.
            certCenter.callBackError(privCertResponse.exception, LANRIRAConst.LANRIRA_CERT_FAIL_PIV_DOWN, certCenter.context.getString(R.string.private_cert_save_error))
        }
    }
}
