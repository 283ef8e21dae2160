/*
 * Registers a public certificate file with the certificate center. It reads the certificate's
 * details from certPath and tags them with the given certType. It then posts the DN, serial,
 * fingerprint and expiry to setPubCertUrl. On success it marks the info as in use, adds the
 * server's certificate ID and registration date, and passes it to onCertPublicRegistration.
 */
package app.login

import android.util.Base64
import com.google.gson.Gson
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.CertCenterAPI
import com.telrenor.sslvpnsdk.repository.model.PublicCertRegisterResponse
import session.AppSession
import remote.DataSource
import remote.ErrorResult
import remote.SuccessResult
import java.io.File
import java.util.regex.Pattern
import com.telrenor.sslvpnsdk.api.LANRIRAConst

suspend fun publicCertRegistration(certCenter: CertCenterAPI, certPath: String, certType: Int, session: AppSession) {
    val pubCertInfo = certCenter.certificateManager.getCertificateInfo(File(certPath))
    pubCertInfo.certType = certType
    val map = HashMap<String, Any>()
    map["id"] = certCenter.id
    map["tun_oid"] = AppSession.policy!!.result?.tunOid ?: 0L
    map["host_info"] = AppSession.policy!!.result?.entity?.hostInfo ?: 0L
    map["cert_type"] = pubCertInfo.certType
    val dn = pubCertInfo.dn
    val byteArray: ByteArray? = dn.toByteArray()
    // Flag 0 is Base64.DEFAULT, which breaks the output into lines and ends it with a newline. The
    // next lines strip every newline, so the DN is sent as one unbroken string.
    val encodedDN = Base64.encodeToString(byteArray, 0)
    val pattern = Pattern.compile("\n")
    val matcher = pattern.matcher(encodedDN)
    map["dn"] = matcher.replaceAll("")
    map["serial"] = pubCertInfo.serial
    map["fprnt"] = pubCertInfo.fprint
    map["expire_dt"] = "" + pubCertInfo.expDate
    map["ostype"] = 3
    val regPubCertResponse = AppSession.httpClient.request(DataSource.paramSource, AppSession.baseUrl + certCenter.certLoginResponse!!.result?.setPubCertUrl, Gson().toJson(map), PublicCertRegisterResponse::class.java)
    when (regPubCertResponse) {
        is SuccessResult -> {
            pubCertInfo.isUse = true
            // A missing ID or date in the reply is stored as 0.
            pubCertInfo.certId = regPubCertResponse.data.result?.lanriraUsrCertId ?: 0
            pubCertInfo.regDate = regPubCertResponse.data.result?.cfgDt ?: 0L
            certCenter.callBack.onCertPublicRegistration(pubCertInfo)
        }
        is ErrorResult -> {
            certCenter.callBackError(regPubCertResponse.exception, LANRIRAConst.LANRIRA_CERT_FAIL_PUB_REG, certCenter.context.getString(R.string.cert_reg_failed))
        }
    }
}
