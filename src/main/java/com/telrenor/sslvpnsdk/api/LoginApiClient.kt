/*
 * Acts as the SDK's front door for VPN login, reading a policy from a host, and controlling the
 * VPN service. Each public call first checks its input and shared state on AppSession (policy,
 * login request, login response) and reports failures through the callback with a code and a
 * localized string. When the checks pass, it starts a flow or coroutine class on the main
 * dispatcher to do the network work. The usual order is vpnGetPolicy, then login, then the VPN
 * service is started and stopped with intents to LANRIRAService. Broadcasts about VPN state reach
 * this client through the receiver that registerReceiver installs.
 */
package com.telrenor.sslvpnsdk.api

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.util.Log

import compat.PermissionCheck
import config.ConfigData
import app.dispatch.MultiReceiver
import app.vpn.IntegrityChecker
import app.login.ChangePasswordCoroutine
import app.login.LocalizedErrorHandler
import app.login.LoginFlow
import app.login.LogoutFlow
import app.login.OtpSendFlow
import app.login.PolicyFetchCoroutine
import app.login.TempPasswordFlow
import app.login.UserInfoUpdateCoroutine
import notification.NotificationChannelHelper
import session.AppSession
import app.vpn.management.VpnStatus
import trust.CertStore

import com.elvatra.CkCert
import com.elvatra.CkGlobal
import com.telrenor.esp.R
import com.telrenor.lanrira.core.NativeUtils
import com.telrenor.lanrira.core.LANRIRAService
import com.telrenor.sslvpnsdk.data.LoginReq
import com.telrenor.sslvpnsdk.data.UserInfo
import com.telrenor.sslvpnsdk.interfaces.LoginApiCallback
import com.telrenor.sslvpnsdk.utils.PasswordUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.util.regex.Pattern

/**
 * Holds per-client flags, while login and policy data live in the shared AppSession object, so two
 * clients would see the same session.
 */
class LoginApiClient(
    val callBack: LoginApiCallback,
    context: Context,
    language: String,
    private var isDebug: Boolean = false

) :LocalizedErrorHandler(context,language,callBack) {

    companion object {
        private const val TAG = "[LoginApiClient]"
    }
    /**
     * Exposed as a plain Java field so code outside this class can set it. Every gate here
     * compares it with INACTIVE.
     */
    @JvmField
    var vpnStatus: VpnStatus = VpnStatus.INACTIVE
    /**
     * Both flags are read only when startVpnService builds its intent, so
     * useNotificationDisconnect(...) must be called before the service starts.
     */
    private var useNotificationDisconnect = false
    private var  isStartLauncher :Boolean= false

    /**
     * Set to true by vpnSimpleLogin. Nothing in this class sets it back to false.
     */
    var isSimpleLogin = false

    var fidoTrId = ""

    @JvmField
    var authFailReconnect = false
    /**
     * The integrity checker receives stopVpnService as a callback, so it can stop the VPN itself.
     * The init block below logs a start line as soon as it exists.
     */
    val integrity =  IntegrityChecker(context,::stopVpnService)
    init {
        integrity.writeLog("[program] start ${IntegrityChecker.timestamp()}\n")
    }

    /**
     * Resets the stored request and per-attempt flags. The policy and login response in AppSession
     * are left as they are.
     */
    fun initialize(){
        AppSession.loginReq = null
        fidoTrId = ""
        authFailReconnect = false

    }

    /**
     * True only when the policy turns off both certificate factors and sets OTP type 0. If no
     * policy entity has been loaded yet, it returns false.
     */
    fun isOnlyAuth1Use(): Boolean{
        return AppSession.policy?.result?.entity?.let {
            it.auth3PriCertUse == 0 &&
                    it.auth3PubCertUse == 0 &&
                    it.auth2OtpType == 0
        }?:false
    }

    /**
     * Stores the credentials first and then fetches the policy. The later login step can then pick
     * them up from AppSession.loginReq.
     */
    fun vpnSimpleLogin(url: String, id: String, pw: String, isProxy: Boolean,clientVersion: String) {
        isSimpleLogin = true
        AppSession.loginReq = LoginReq().apply { this.id = id; this.pw = pw ;this.isProxy = isProxy;this.clientVersion = clientVersion}
        vpnGetPolicy(url)
    }
    /**
     * Used after the user answers a prompt. True repeats the login with the stored request and
     * skips the already-active check, while false clears the stored state through initialize.
     */
    fun vpnLoginForced(isForce: Boolean){
        val req = AppSession.loginReq
        if (req == null){
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_LOGIN_FAILED, getString(R.string.login_fail))
        }else{
            if (isForce)
                login(req,true)
            else initialize()
        }

    }

    /**
     * Checks run in this order: VPN idle (unless forced), policy loaded, id and password filled
     * in, permissions granted. The request is saved to AppSession only after all of them pass.
     */
    fun login(form: LoginReq,isForce:Boolean) {

        if (vpnStatus != VpnStatus.INACTIVE && !isForce) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_VPN_ALREADY_ACTIVE, getString(R.string.already_active_vpn))
            return
        }

        if (AppSession.policy == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_GET_POLICY_FAIL, getString(R.string.policy_receive_failed))
            return
        }

        if (form.id.isBlank() || form.pw.isBlank()) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_LOGIN_FAILED, getString(R.string.login_enter_id_pw))
            return
        }
        // checkPermission reports its own reason through the callback, so this line just returns.
        if (!checkPermission()){
            return
        }
        AppSession.loginReq = form

        CoroutineScope(Dispatchers.Main).launch {
            // The flow is built inside a coroutine on the main dispatcher and is not awaited, so
            // login returns before any result arrives.
            LoginFlow(form,AppSession,this@LoginApiClient,isForce)
        }
    }

    /**
     * Runs only when a non-blank login id, a policy and a login response all exist. Otherwise
     * nothing happens and no callback is made.
     */
    fun logout(){
        val loginId = AppSession.loginReq?.id
        if (!loginId.isNullOrBlank() && AppSession.policy != null &&   AppSession.loginResponse != null){
            CoroutineScope(Dispatchers.Main).launch {
                LogoutFlow(AppSession,this@LoginApiClient)
            }
        }

    }


    /**
     * Hands the connection to LANRIRAService through a CONNECT_VPN intent. useProxy is null when
     * no login request is stored.
     */
    fun startVpnService(configData: ConfigData) {


        val intent = Intent(context, LANRIRAService::class.java).apply {
            action = "com.telrenor.sslvpnsdk.CONNECT_VPN"
            putExtra("useProxy", AppSession.loginReq?.isProxy)
            putExtra("useNotificationDisconnect",useNotificationDisconnect)
            putExtra("isStartLauncher",isStartLauncher)
            putExtra("configData", configData)
            putExtra("isDebug",isDebug)

        }

        context.startService(intent)
    }
    /**
     * Order of steps: drop this client's receiver, mark the VPN INACTIVE, stop the service, then
     * unregister and clear the receiver held statically by IntegrityChecker.
     */
    fun stopVpnService(){
        unregisterReceiver()
        vpnStatus = VpnStatus.INACTIVE
        val intent = Intent(context, LANRIRAService::class.java)
        context.stopService(intent)

        val receiver = IntegrityChecker.receiver
        if (receiver != null) {
            integrity.context.unregisterReceiver(receiver)
            IntegrityChecker.receiver = null
        }
    }


    /**
     * Reads the chosen file line by line and joins the lines with no separators, then accepts it
     * only if it starts with the PEM certificate header.
     */
    fun importCACert(uri: Uri) {

        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuffer()
            var line: String?
            bufferedReader.use {
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }

            val certString = stringBuilder.toString()

            if (certString.startsWith("-----BEGIN CERTIFICATE-----")) {
                val ckCert = CkCert()
                // A body that does not load is not stored.
                if (!ckCert.LoadPem(certString)) {
                    callBack.onCACertImportResult(LANRIRAConst.LANRIRA_IMPORT_CA_FAIL, getString(R.string.import_cert_error))
                    return
                }

                // A certificate already in the store counts as a failure with its own message, so
                // importing the same file twice gives LANRIRA_IMPORT_CA_FAIL the second time.
                val certStore = CertStore( context)
                if (!certStore.containsCert(ckCert)) {
                    certStore.addCert(ckCert)
                    callBack.onCACertImportResult(LANRIRAConst.LANRIRA_IMPORT_CA_SUC, getString(R.string.import_cert_suc))
                } else {
                    callBack.onCACertImportResult(LANRIRAConst.LANRIRA_IMPORT_CA_FAIL, getString(R.string.import_cert_exits))
                }
            } else {
                callBack.onCACertImportResult(LANRIRAConst.LANRIRA_IMPORT_CA_FAIL, getString(R.string.import_cert_format_error))
            }
        } catch (e: Exception) {
            callBack.onCACertImportResult(LANRIRAConst.LANRIRA_IMPORT_CA_FAIL, getString(R.string.import_cert_error))
        }
    }


    /**
     * Needs a loaded policy and non-blank credentials. Unlike login, it does not check the VPN
     * state.
     */
    fun otpRequestCode(id: String, pw: String) {

        if (AppSession.policy == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_GET_POLICY_FAIL, getString(R.string.policy_receive_failed))
            return
        }

        if (id.isBlank() || pw.isBlank()) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_OTP_FAIL_REQ_CODE, getString(R.string.enter_id_pw))
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            OtpSendFlow(id,AppSession,pw,this@LoginApiClient)
        }
    }

    /**
     * phone and email default to empty strings. The only thing checked before the flow starts is
     * that a policy has been loaded.
     */
    fun requestTempPassword(id: String, name: String, phone: String = "", email: String = "") {

        if (AppSession.policy == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_TEMP_PW_FAIL, getString(R.string.policy_receive_failed))
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            TempPasswordFlow(AppSession,id, name, phone, email,this@LoginApiClient)
        }

    }

    /**
     * Missing policy or login response is reported through onErrorMessage. Blank fields and a
     * rejected new password go through onChangePassword instead.
     */
    fun vpnChangePW(id: String, pw: String, pwNew: String) {
        if (AppSession.policy == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_PW_CHANGE_FAILED, getString(R.string.policy_receive_failed))
            return
        }
        if (AppSession.loginResponse == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_PW_CHANGE_FAILED, getString(R.string.login_fail))
            return
        }
        if (id.isBlank() || pw.isBlank() || pwNew.isBlank()) {
            callBack.onChangePassword(LANRIRAConst.LANRIRA_PW_CHANGE_FAILED, getString(R.string.login_enter_id_pw))
            return
        }
        // An empty string means the new password passed PasswordUtil's rules, and anything else is
        // the message shown to the user.
        val err = PasswordUtil.isValidPassword(context,id,pwNew,false)

        if (err.isNotEmpty()) {
            callBack.onChangePassword(LANRIRAConst.LANRIRA_PW_CHANGE_FAILED,err)
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            // Unlike the flow classes, this coroutine object is called after it is created.
            ChangePasswordCoroutine(id,AppSession,pw,pwNew,this@LoginApiClient)()
        }
    }

    /**
     * The existing usrInfo only has to be present. The new values come from the userInfo argument.
     */
    fun vpnChangeUserInfo(userInfo: UserInfo) {
        if (AppSession.policy == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CHANGE_USER_INFO_FAIL, getString(R.string.policy_receive_failed))
            return
        }
        val info = AppSession.loginResponse?.result?.entity?.usrInfo

        if (info == null) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_CHANGE_USER_INFO_FAIL, getString(R.string.chg_usr_info_fail))
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            UserInfoUpdateCoroutine(AppSession,userInfo,this@LoginApiClient)()
        }

    }

    /**
     * The host text is checked in order: VPN idle, not empty, no spaces, at most 512 characters,
     * not plain http, no fragment or query. Two special keywords come next, and the URL is parsed
     * last.
     */
    fun vpnGetPolicy(hostUrl: String) {


        if (vpnStatus != VpnStatus.INACTIVE) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_VPN_ALREADY_ACTIVE, getString(R.string.already_active_vpn))
            return
        }

        val host = hostUrl.trim()

        if (host.isEmpty()) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_INVALID_URL, getString(R.string.policy_input_url))
            return
        }

        if (host.contains(" ")) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_INVALID_URL, getString(R.string.policy_invalid_host_url))
            return
        }

        if (host.length > 512) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_INVALID_URL, getString(R.string.policy_url_max_len))
            return
        }
        if (host.startsWith("http://")){
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_INVALID_URL, getString(R.string.policy_protocol_not_supported))
            return
        }
        if (host.contains("#") || host.contains("?")) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_INVALID_URL, getString(R.string.policy_invalid_url_params))
            return
        }
        // If the host text contains this keyword, the call reports version details through
        // onErrorMessage and fetches no policy. For example, version "1.2." and revision ".5" give
        // "* SDK_v1.2.5_" followed by the build date.
        if (host.contains("sdkVersion")) {
            var version = try {
                val inputStream = context.assets.open("sdk_version.txt")
                val jsonString = inputStream.bufferedReader().use { it.readText() }

                inputStream.close()

                val jsonObject = JSONObject(jsonString)
                val sdkVersion = jsonObject.getString("SDK_Version").trim()
                var sdkRevision = jsonObject.getString("SDK_Revision").trim()
                val sdkBuildDate = jsonObject.getString("SDK_BuildDate").trim()

                // a revision made only of letters is not shown
                val pattern = Pattern.compile("[a-zA-Z]+")
                if (pattern.matcher(sdkRevision).matches()) {
                    sdkRevision = ""
                }
                var sdk: String = sdkVersion
                var rev: String = sdkRevision

                // The trailing dot on the version and the leading dot on the revision are removed
                // so the string is joined with exactly one dot. A revision blanked above leaves
                // "1.2." at the front.
                if (sdk.endsWith("."))
                    sdk = sdk.substring(0,sdk.length-1)
                if (rev.startsWith("."))
                    rev = rev.substring(1)
                var versionText = ""
                versionText += "* SDK_v$sdk.$rev"+"_$sdkBuildDate\n"
                versionText += "* ${NativeUtils().getOpenSSLVersion()}\n"
                versionText += "* Chilkat ${CkGlobal().version()}"

                versionText
            }catch (e:Exception){
                "Error"
            }

            callBack.onErrorMessage(LANRIRAConst.LANRIRA_GET_SDK_VERSION, version)
            return
        }

        // This keyword only turns on isDebug, which is passed to the service in startVpnService,
        // and then returns.
        if (host.contains("debugMode")){

            isDebug = true
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_START_DEBUG_MODE, "Debug Mode")
            return
        }

        try {

            val urlString = if (!host.startsWith("https://")) {
                "https://$host"
            } else {
                host
            }

            val url = URL(urlString)
            val path = url.path
            // The path may contain only the listed characters. An empty path matches, so a bare
            // host passes.
            val pattern = Pattern.compile("[0-9a-zA-Z~!@\$*()\\-=_\\[\\];,./]*")
            if (!pattern.matcher(path).matches()) {
                callBack.onErrorMessage(LANRIRAConst.LANRIRA_INVALID_URL, getString(R.string.policy_invalid_url_params))
                return
            }
            // the policy page defaults to index.html
            var pagePath = url.path
            // An empty path becomes "/index.html", "/a/" becomes "/a/index.html", and "/a" stays
            // as it is.
            if (!pagePath.contains("index.html")) {
                if (pagePath.isEmpty()) {
                    pagePath = "/index.html"
                }
                if (pagePath.endsWith("/")) {
                    pagePath += "index.html"
                }
            }
            val baseUrl = "${url.protocol}://${url.authority}"

            Log.d(TAG, "BaseURL : $baseUrl")
            AppSession.baseUrl = baseUrl
            CoroutineScope(Dispatchers.Main).launch {
                PolicyFetchCoroutine(AppSession,pagePath,this@LoginApiClient)()
            }
        } catch (e: Exception) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_INVALID_URL, getString(R.string.policy_invalid_host_url))
        }


    }

    /**
     * Returns the numeric code of the current status, as last written to vpnStatus.
     */
    fun vpnGetStatus(): Int {

        return vpnStatus.code

    }

    /**
     * Sends a DISCONNECT_VPN intent to the service and leaves vpnStatus unchanged here.
     */
    fun disconnectVpn() {

        val intent = Intent(context, LANRIRAService::class.java).apply {
            action = "com.telrenor.sslvpnsdk.DISCONNECT_VPN"
        }

        context.startService(intent)

    }


    /**
     * Logs out first and then removes the broadcast receiver. The service is not stopped here.
     */
    fun vpnClose() {
        logout()
        unregisterReceiver()
    }

    fun vpnChangePWCancel() {
        logout()
    }

    /**
     * Refuses when the VPN is already INACTIVE. Otherwise it only logs out, under the same
     * conditions logout has.
     */
    fun vpnDisconnect() {
        if (vpnStatus == VpnStatus.INACTIVE) {
            callBack.onErrorMessage(LANRIRAConst.LANRIRA_VPN_INACTIVE, getString(R.string.inactive_vpn))
            return
        }
        logout()
    }

    /**
     * A certificate login goes through the same non-forced path, so it is refused while the VPN is
     * active.
     */
    fun vpnCertLogin(loginReq: LoginReq) {
        login(loginReq, false)
    }

    private var vpnReceiver: BroadcastReceiver? = null

    /**
     * Unregisters any earlier receiver first, so repeated calls leave one registration rather than
     * several.
     */
    fun registerReceiver() {
        unregisterReceiver()
        val filter = IntentFilter().apply {
            addAction("com.telrenor.sslvpnsdk.VPN_STATE")
            addAction("com.telrenor.sslvpnsdk.ACTION_APP_HEALTH_CHECK")
            addAction("com.telrenor.sslvpnsdk.DISCONNECT_VPN")
        }

        // handles the VPN state, health check and disconnect broadcasts for this client
        vpnReceiver = MultiReceiver(3, this)
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O)
            // On API 26 and above, registration goes through NotificationChannelHelper, and below
            // that straight through the context.
            NotificationChannelHelper.registerReceiver(context,vpnReceiver!!, filter)
            else context.registerReceiver(vpnReceiver, filter)

    }

    /**
     * The null check makes this safe to call twice, and the field is cleared so later calls do
     * nothing.
     */
    private fun unregisterReceiver() {
        if (vpnReceiver != null) {
            context.unregisterReceiver(vpnReceiver)
            vpnReceiver = null
        }
    }

    /**
     * Returns true only when every listed runtime permission is granted and the system no longer
     * needs VPN consent.
     */
    fun checkPermission(): Boolean {
        val deniedPermissions: MutableList<String> = ArrayList()

        // Storage permissions are listed only below API 29, and notifications only from API 33.
        // Between those levels the list is empty and the all() check passes at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            deniedPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        if (deniedPermissions.all {
                PermissionCheck.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }){

            // A non-null Intent from prepare means the user still has to approve the VPN, so the
            // caller is asked to show that prompt.
            if (VpnService.prepare(context) != null){
                callBack.onVpnPermission()
                return false
            }

            return true
        }
        // The whole list is passed, including any entries that are already granted.
        callBack.onUsesPermissionDenied(deniedPermissions)
        return false
    }
    /**
     * Only stores the two flags. They take effect the next time startVpnService is called.
     */
    fun useNotificationDisconnect(use:Boolean,isStart:Boolean){
        useNotificationDisconnect = use
        isStartLauncher = isStart
    }

}
