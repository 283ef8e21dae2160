/*
 * Asks the certificate center to issue a new private certificate and saves it. The request carries
 * the user id plus tunnel and host identifiers from the session policy, and missing values are
 * sent as 0. createPrivateCertFile turns the reply into a file, which is passed to
 * onCertPrivateCreate. AppSession.policy and certLoginResponse must be set, since both are read
 * with !!.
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

/**
 * The body matches privateCertDownload without lanrira_usr_cert_id, and it goes to applyPriCertUrl.
 */
suspend fun privateCertCreation(certCenter: CertCenterAPI, session: AppSession) {
    val map = HashMap<String, Any>()
    map["id"] = certCenter.id
    map["tun_oid"] = AppSession.policy!!.result?.tunOid ?: 0L
    map["host_info"] = AppSession.policy!!.result?.entity?.hostInfo ?: 0L
    map["ostype"] = 3
    map["cert_type"] = 4
    val privCertResponse = AppSession.httpClient.request(DataSource.paramSource, AppSession.baseUrl + certCenter.certLoginResponse!!.result?.applyPriCertUrl, Gson().toJson(map), PrivateCertResponse::class.java)
    when (privCertResponse) {
        is SuccessResult -> {
            // A null file means the reply could not be saved, which is reported separately from a
            // failed request.
            val privateCertFile = certCenter.createPrivateCertFile(privCertResponse.data as PrivateCertResponse)
            if (privateCertFile != null) {
                certCenter.callBack.onCertPrivateCreate(privateCertFile)
            } else {
                certCenter.callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_CREATE, certCenter.context.getString(R.string.private_cert_save_error))
            }
        }
        is ErrorResult -> {
            certCenter.callBackError(privCertResponse.exception, LANRIRAConst.LANRIRA_CERT_FAIL_PIV_CREATE, certCenter.context.getString(R.string.cert_create_failed))
        }
    }
}
