/*
 * Wraps certificate-center work behind one object: login, logout, public certificate registration,
 * and private certificate creation, download, apply and deletion. Each call reports failures
 * through the ICertCenter callback. certCenterLogin stores the trimmed id and pw, which
 * certCenterLoginForced, the file naming and most checks reuse. Most requests first check id,
 * AppSession.policy and certLoginResponse, then start a coroutine on the Main dispatcher and
 * return at once. createPrivateCertFile decodes a PrivateCertResponse into .der and .key files
 * under privCertSavePath and reads the certificate back. init clears the login state.
 */
package com.telrenor.sslvpnsdk.api

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Base64
import app.login.CertApplyAction
import app.login.CertLoginCoroutine
import app.login.CertUnregistrationAction
import app.login.LocalizedErrorHandler
import app.login.LogoutCertAction
import app.login.privateCertCreation
import app.login.privateCertDownload
import app.login.publicCertRegistration
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.interfaces.ICertCenter
import com.telrenor.sslvpnsdk.repository.model.CertCenterLoginResponse
import com.telrenor.sslvpnsdk.repository.model.PrivateCertResponse
import com.telrenor.sslvpnsdk.utils.CertificateManager
import com.telrenor.sslvpnsdk.utils.PasswordUtil
import session.AppSession
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 인증센터 API 클래스
 *
 *
 *
 */
class CertCenterAPI(
    val callBack: ICertCenter,
    context: Context,
    language: String
) : LocalizedErrorHandler(context, language, callBack) {

    /**
     * Trimmed login ID kept after certCenterLogin. When blank it blocks logout, public
     * registration, download and deletion, and transformUserId builds the private certificate file
     * and folder names from it.
     */
    var id = ""
    /**
     * Kept only so certCenterLoginForced can repeat the login with isForce 1 without asking again.
     */
    private var pw = ""

    /**
     * Base folder for private certificate files, starting as an empty string.
     * createPrivateCertFile joins it with "/" and the folder name unchanged.
     */
    var privCertSavePath: String? = ""

    val certificateManager = CertificateManager(context)
    /**
     * Must be non-null for logout, registration, creation, download, apply and deletion.
     * certDelete takes its deletion URLs from its result, and init sets it back to null.
     */
    var certLoginResponse: CertCenterLoginResponse? = null

    /**
     * 인증서 저장 경로 설정
     *
     *
     *
     * @param path : 경로: 입력하지 않으면, 외부 저장소 하위에 PPKI 폴더 생성
     */
    fun setPrivateCertPath(path: String?) {
        // A null or blank path picks the default: "<shared external storage root>/PPKI" below
        // Android Q, else "<app external files dir>/PPKI". The !! throws if that directory is
        // unavailable.
        privCertSavePath = if (path.isNullOrBlank()) {
            val dirPath = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                Environment.getExternalStorageDirectory().absolutePath
            else
                context.getExternalFilesDir("")!!.absolutePath

            "$dirPath/PPKI"
        } else {
            path
        }
    }

    /**
     * Shared body of both public login calls: isForce is 0 for a normal login and 1 for a forced
     * one.
     */
    private fun certCenterLogin(serverId: String, pass: String, isForce: Int) {
        if (serverId.isBlank() || pass.isBlank()) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_CENTER_LOGIN_FAILED, getString(R.string.invalid_id_pw))
            return
        }

        // The policy must already be in AppSession; without it the login is refused before any
        // request.
        if (AppSession.policy == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_CENTER_LOGIN_FAILED, getString(R.string.policy_receive_failed))
            return
        }

        // Stored trimmed so a forced retry and transformUserId see the same values, e.g. " kim "
        // is kept as "kim".
        id = serverId.trim()
        pw = pass.trim()

        // Returns before the login finishes; the coroutine gets this object to report through.
        CoroutineScope(Dispatchers.Main).launch {
            CertLoginCoroutine(serverId, AppSession, pass, isForce, this@CertCenterAPI)()
        }
    }

    /**
     * 인증센터에 로그인 요청한다.
     *
     *
     *
     * @param id : 사용자 ID
     * @param pw : 사용자 비밀번호
     */
    fun certCenterLogin(id: String, pw: String) {
        certCenterLogin(id, pw, 0)
    }

    /**
     * 인증센터 로그인을 강제로 연결하도록 한다. (단독 사용 불가!)
     *
     *
     *
     * @param isForce: true, false
     */
    fun certCenterLoginForced(isForce: Boolean) {
        // Reuses the id and pw of the last certCenterLogin. If none was made, the blank values
        // fail the first check with the invalid_id_pw error. Passing false discards the login
        // state through init.
        if (isForce) certCenterLogin(id, pw, 1)
        else init()
    }

    /**
     * 인증 센터 Application 로그아웃을 수행한다.
     *
     *
     */
    fun certCenterLogout() {
        // Unlike the other requests, missing state ends this call silently, with no error
        // callback.
        if (id.isBlank()) return
        if (AppSession.policy == null) return
        if (certLoginResponse == null) return

        CoroutineScope(Dispatchers.Main).launch {
            LogoutCertAction(this@CertCenterAPI, AppSession).execute()
        }
    }

    /**
     * 공인 인증서 등록
     *
     *
     *
     * @param derFile : 인증서 파일(.der) 경로
     * @param keyFile : 개인키 파일(.key) 경로
     */
    fun certPublicRegistration(derFile: String, keyFile: String, expPeriod: Int) {
        if (id.isBlank()) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PUB_REG, getString(R.string.cert_reg_failed))
            return
        }

        if (AppSession.policy == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PUB_REG, getString(R.string.cert_reg_failed))
            return
        }

        if (certLoginResponse == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PUB_REG, getString(R.string.cert_reg_failed))
            return
        }

        // The try covers only starting the coroutine; an exception thrown inside the launched
        // block does not reach this catch.
        try {

            CoroutineScope(Dispatchers.Main).launch {
                publicCertRegistration(
                    this@CertCenterAPI,
                    derFile,
                    expPeriod,
                    AppSession
                )
            }

        } catch (e: Exception) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PUB_REG, getString(R.string.cert_reg_failed))
        }
    }

    /**
     * 공인 인증서 삭제
     *
     *
     *
     * @param certType : 인증서 유형
     * @param serialNum : 인증서 Serial Number
     */
    fun certPublicDelete(certType: Int, serialNum: Int) {
        certDelete(certType, serialNum)
    }

    /**
     * 사설 인증서 삭제
     *
     *
     *
     * @param serialnum : 인증서 Serial Number
     * @param path : 경로: 입력하지 않으면, 외부 저장소 하위에 PPKI 폴더 생성
     */

    fun certPrivateDelete(serialnum: Int, path: String? = null) {
        // Overwrites privCertSavePath before deleting, so a null path resets any earlier custom
        // folder to the default PPKI one.
        setPrivateCertPath(path)
        certDelete(LANRIRAConst.LANRIRA_CERT_PPKI, serialnum)
    }

    /**
     * 사설 인증서 생성
     *
     *
     *
     * @param id : 사용자 ID
     * @param certPw : 인증서 비밀 번호
     * @param path : 경로
     */
    fun certPrivateCreate(id: String, certPw: String, path: String?) {
        if (AppSession.policy == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_CREATE, getString(R.string.cert_create_failed))
            return
        }

        if (certLoginResponse == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_CREATE, getString(R.string.cert_create_failed))
            return
        }
        if (id.isBlank() || certPw.isBlank()) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_CREATE, getString(R.string.invalid_id_pw))
            return
        }

        // An empty message means the password passed; any other text is sent to the callback as
        // the error.
        val retMsg = PasswordUtil.isValidPassword(context, id, certPw, true)
        if (retMsg.isNotEmpty()) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_CREATE, retMsg)
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            // A null path is passed on as an empty string.
            CertApplyAction(this@CertCenterAPI, path ?: "", id, certPw, AppSession).execute()
        }
    }

    /**
     * 사설 인증서 다운로드
     *
     *
     *
     * @param serialNum : 인증서 Serial Number
     * @param path : 경로
     */
    fun certPrivateDownload(serialNum: Int, path: String? = null) {
        if (id.isBlank()) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_DOWN, getString(R.string.private_cert_save_error))
            return
        }
        if (AppSession.policy == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_DOWN, getString(R.string.private_cert_save_error))
            return
        }
        if (certLoginResponse == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_DOWN, getString(R.string.private_cert_save_error))
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            privateCertDownload(
                this@CertCenterAPI,
                path ?: "",
                serialNum,
                AppSession
            )
        }

    }

    /**
     * 인증서 삭제 요청
     *
     *
     *
     * @param certType : 인증서 유형 (4: 사설 인증서)
     * @param serialnum : 인증서 Serial Number
     */
    private fun certDelete(certType: Int, serialnum: Int) {
        // The type picks both the failure code sent to the callback and which deletion URL is
        // used.
        val isPrivate = certType == LANRIRAConst.LANRIRA_CERT_PPKI
        val callbackCode: Int = if (isPrivate) LANRIRAConst.LANRIRA_CERT_FAIL_PIV_DEL else LANRIRAConst.LANRIRA_CERT_FAIL_PUB_DEL

        val isEmptyId = id.isBlank()
        val loginResponse = certLoginResponse

        if (isEmptyId || AppSession.policy == null || loginResponse == null) {
            callBack.onErrorMessage(callbackCode, getString(R.string.request_error))
            return
        }

        // A missing result or URL is passed on as an empty string.
        val url = if (isPrivate) loginResponse.result?.delPriCertUrl
        else loginResponse.result?.delPubCertUrl


        CoroutineScope(Dispatchers.Main).launch {

            // The step takes the certificate id first, then its type.
            CertUnregistrationAction(
                this@CertCenterAPI,
                serialnum,
                certType,
                url ?: "",
                isPrivate,
                callbackCode,
                AppSession
            ).execute()
        }
    }

    /**
     * dir를 모두 제거
     *
     *
     *
     * @param path 경로 String
     */
    fun removeDir(path: String) {
        val file = File(path)
        // listFiles gives null for a missing path or a plain file, so nothing is deleted then, not
        // even that file. Otherwise children are removed depth-first, so each directory is empty
        // before its own delete.
        val innerList = file.listFiles() ?: return
        for (inner in innerList) {
            if (inner.isDirectory) {
                removeDir(inner.absolutePath)
            } else {
                inner.delete()
            }
        }
        file.delete()
    }

    /**
     * ID Transform
     *
     *
     *
     */
    fun transformUserId(): String {
        // Each run of characters outside letters, digits and underscore becomes one "_". For
        // example, "kim.lee@ab" becomes "kim_lee_ab", and "a--b" becomes "a_b".
        return id.replace(Regex("[^0-9a-zA-Z_]+"), "_")
    }

    /**
     * 내부 변수 초기화
     *
     *
     *
     */
    fun init() {
        // privCertSavePath is kept; only the login state is cleared.
        id = ""
        pw = ""
        certLoginResponse = null
    }

    /**
     * Writes <path>/<tid>/<tid>.der and <tid>.key, where tid is transformUserId(), then reads the
     * certificate info from the .der file. A missing result or any exception, such as bad Base64
     * or an unwritable folder, returns null.
     */
    fun createPrivateCertFile(privCertResponse: PrivateCertResponse):CertInfoData?{
        try {
            if (privCertResponse.result == null) return null
            val prvCertInfo = privCertResponse.result!!

            val derFileName = transformUserId()
            val keyFileName = transformUserId()

            val userPath = File("$privCertSavePath")

            // mkdir makes one level and its result is ignored. If the parent is missing, the later
            // FileOutputStream throws and the method returns null.
            userPath.mkdir()

            val userDirPath = File(privCertSavePath + "/" + derFileName)

            userDirPath.mkdir()

            /* Der 저장 */
            val derFile = File(userDirPath, "$derFileName.der")
            val myDerOutput = FileOutputStream(derFile)
            // use closes the stream even when decoding or writing throws.
            myDerOutput.use { it.write(Base64.decode(prvCertInfo.cert, Base64.DEFAULT)) }

            /* key 저장 */
            val keyFile = File(userDirPath, "$keyFileName.key")
            val myKeyOutput = FileOutputStream(keyFile)
            myKeyOutput.use { it.write(Base64.decode(prvCertInfo.key, Base64.DEFAULT)) }

            val certInfo = certificateManager.getCertificateInfo(derFile)

            // Splits the DN on commas and renames E= to emailAddress=, so "CN=a,E=b" becomes
            // "CN=a,emailAddress=b" (the list rows read CN= and O= from it).
            val subject = certInfo.dn.split(Regex(",")).toTypedArray()
            for (i in subject.indices) {
                if (subject[i].contains("E=")) {
                    subject[i] = subject[i].replace(Regex("E="), "emailAddress=")
                }
            }

            certInfo.dn = subject.joinToString(",")
            certInfo.isUse = true
            // A missing certificate id from the server becomes 0.
            certInfo.certId = prvCertInfo.lanriraUsrCertId ?: 0
            certInfo.certType = LANRIRAConst.LANRIRA_CERT_PPKI

            return certInfo

        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 사설 인증서 적용 요청
     */
    fun privateCertApply() {
        // Only the policy and the login response are checked here, not id.
        if (AppSession.policy != null && certLoginResponse != null) {
            CoroutineScope(Dispatchers.Main).launch {
                privateCertCreation(this@CertCenterAPI, AppSession)
            }
            return
        }
        callBack.onErrorMessage(LANRIRAConst.LANRIRA_CERT_FAIL_PIV_CREATE, getString(R.string.cert_create_failed))
    }


    companion object {
        private const val TAG = "[CertCenterAPI]"
    }
}
