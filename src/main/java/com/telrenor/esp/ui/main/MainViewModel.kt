package com.telrenor.esp.ui.main

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.main.AlreadyLogin
import app.main.MainFlowEmitter
import app.main.MainStateFlowEmitter
import app.main.PasswordExpired
import app.main.PortalSession
import app.main.ProgressController
import app.main.ReceivePolicy
import app.main.SelectCert
import app.main.ShowDialog
import app.main.StartFidoAuth
import app.main.Stop
import app.main.UsesPermission
import app.main.VpnCommand
import app.main.VpnDisconnected
import app.main.VpnEvent
import app.main.VpnPermission
import app.main.VpnUiEvent
import app.pass.PreferenceStore
import app.svg.SvgDrawableDecoder
import com.telrenor.sslvpnsdk.api.CertInfoData
import com.telrenor.sslvpnsdk.data.LoginData
import com.telrenor.sslvpnsdk.data.LoginReq
import com.telrenor.sslvpnsdk.data.Policy
import com.telrenor.sslvpnsdk.interfaces.IDevicePortal
import com.telrenor.sslvpnsdk.interfaces.LoginApiCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * State of the main screen, shared by its pages. It takes the SDK's answers and turns them into
 * events: dialogs and progress for the main screen, login steps for the login form.
 */
class MainViewModel(application: Application) : AndroidViewModel(application), LoginApiCallback, IDevicePortal {

    val context: Context get() = getApplication()

    @JvmField val preferenceManager = PreferenceStore(application)

    @JvmField val eventChannel = MutableSharedFlow<VpnUiEvent>()
    val eventFlow = eventChannel.asSharedFlow()
    @JvmField val errorChannel = MutableSharedFlow<VpnEvent>()
    val errorFlow = errorChannel.asSharedFlow()
    @JvmField val navChannel = MutableSharedFlow<VpnCommand>()

    // The login form; the host and, when saving is on, the id come back from the last session.
    @JvmField val serverHost = MutableStateFlow(preferenceManager.prefs.getString("KEY_SERVER_HOST", "") ?: "")
    @JvmField val userId = MutableStateFlow(preferenceManager.prefs.getString("KEY_USER_ID", "") ?: "")
    @JvmField val password = MutableStateFlow("")
    @JvmField val otpCode = MutableStateFlow("")
    @JvmField val proxyUse = MutableStateFlow(false)
    @JvmField val hasSavedId = MutableStateFlow(userId.value.isNotEmpty())

    // Visibility of the login form's centre menu.
    @JvmField val centerMenuVisibility = MutableStateFlow(View.GONE)

    // Visibility of the language button, which the connected screen hides.
    @JvmField val languageButtonVisibility = MutableStateFlow(View.VISIBLE)

    // The device portal tab; dpRememberOff is true while logged out of the portal.
    @JvmField val dpServerHost = MutableStateFlow("")
    @JvmField val dpUserId = MutableStateFlow("")
    @JvmField val dpPassword = MutableStateFlow("")
    @JvmField val dpHasSavedId = MutableStateFlow(false)
    @JvmField val dpRememberOff = MutableStateFlow(true)

    // The id of the last login request, which a password change needs.
    val loginId = MutableStateFlow("")

    @JvmField var policy: Policy? = null
    @JvmField var loginData: LoginData? = null
    @JvmField var certInfo: CertInfoData? = null
    @JvmField var authChoiceType = 0
    @JvmField var vpnActive = false

    private val progress = ProgressController(this)

    @JvmField val vpnRepository = PortalSession(
        application, this, this, preferenceManager.prefs.getString("KEY_LANGUAGE", "") ?: "", progress
    )
    @JvmField val vpnManager = vpnRepository
    @JvmField val portalSession = vpnRepository

    fun loginWithSession(event: VpnUiEvent) {
        viewModelScope.launch { MainStateFlowEmitter(this@MainViewModel, event)() }
    }

    private fun post(event: VpnEvent) {
        viewModelScope.launch { MainFlowEmitter(this@MainViewModel, event)() }
    }

    fun setVpnActive(active: Boolean) {
        vpnActive = active
        languageButtonVisibility.value = if (active) View.GONE else View.VISIBLE
        loginWithSession(Stop.INSTANCE)
    }

    // Either kind of certificate in use asks for one at login.
    fun needsCertAuth(): Boolean = policy?.let { it.auth3_pub_cert_use == 1 || it.auth3_pri_cert_use == 1 } ?: false

    // FIDO through PASS (OTP type 4), whose centre the policy shows.
    fun needsOtpAuth(): Boolean = policy?.let { it.auth2_otp_type == 4 && it.auth2_otp_ct_vis == 1 } ?: false

    /**
     * The login button: a certificate policy first has the user pick a certificate, and FIDO first
     * asks PASS through the OTP request, a new transaction each time; the login follows from their answers.
     */
    fun connect() {
        if (needsCertAuth() && certInfo == null) {
            post(SelectCert.INSTANCE)
        } else if (policy?.auth2_otp_type == 4) {
            requestOtp()
        } else {
            tryConnect()
        }
    }

    // Sends the login with what the form holds; permissions and VPN consent come back first if missing.
    fun tryConnect() {
        val request = LoginReq(
            id = userId.value, pw = password.value, isProxy = proxyUse.value, otpCode = otpCode.value,
            certInfoData = certInfo, authChoiceType = authChoiceType,
            clientVersion = SvgDrawableDecoder.getVersionName(context, false),
        )
        loginId.value = request.id
        progress.setProgress(true)
        vpnRepository.api.login(request, false)
    }

    fun requestOtp() {
        progress.setProgress(true)
        vpnRepository.api.otpRequestCode(userId.value, password.value)
    }

    private fun stopProgress() {
        vpnRepository.loading.set(false)
    }

    override fun onReceivePolicy(policy: Policy) {
        stopProgress()
        this.policy = policy
        certInfo = null
        authChoiceType = 0
        preferenceManager.putValue("KEY_SERVER_HOST", serverHost.value)
        post(ReceivePolicy(policy))
    }

    override fun onVpnConnected(data: LoginData) {
        stopProgress()
        loginData = data
        preferenceManager.putValue("KEY_USER_ID", if (hasSavedId.value) userId.value else "")
        setVpnActive(true)
    }

    override fun onVpnDisconnected(reason: Int, error: String) {
        vpnRepository.disconnecting.set(false)
        loginData = null
        if (vpnActive) setVpnActive(false)
        loginWithSession(VpnDisconnected(reason, error))
    }

    override fun onUsesPermissionDenied(permissions: List<String>) {
        stopProgress()
        post(UsesPermission(permissions))
    }

    override fun onAlreadyLogin(sessionID: String) {
        stopProgress()
        post(AlreadyLogin(sessionID))
    }

    override fun onVpnPermission() {
        stopProgress()
        post(VpnPermission.INSTANCE)
    }

    override fun onCACertImportResult(error_code: Int, msg: String) {
        loginWithSession(ShowDialog(msg, false))
    }

    // Code 547 carries the QR image for PASS instead of a message.
    override fun onReceiveOtpCode(errorCode: Int, msg: String) {
        stopProgress()
        if (errorCode == 547) post(StartFidoAuth(msg)) else loginWithSession(ShowDialog(msg, false))
    }

    override fun onChangeUserInfo(error_code: Int, msg: String) {
        vpnRepository.busyFlag.set(false)
        loginWithSession(ShowDialog(msg, false))
    }

    // 288 is the login finding the password expired; the others answer a change or a temporary password.
    override fun onChangePassword(error_code: Int, msg: String) {
        vpnRepository.busyFlag.set(false)
        if (error_code == 288) post(PasswordExpired(msg)) else loginWithSession(ShowDialog(msg, false))
    }

    override fun onErrorMessage(errorCode: Int, errorMsg: String) {
        stopProgress()
        // An error that ended the portal login brings the portal tab's login button back.
        if (!dpRememberOff.value) dpRememberOff.value = !vpnRepository.apiProvider.get().dpGetStatus()
        loginWithSession(ShowDialog(errorMsg, false))
    }

    override fun onDPConnected() {
        vpnRepository.busyFlag.set(false)
        dpRememberOff.value = false
    }

    override fun onDPDisconnected() {
        vpnRepository.busyFlag.set(false)
        dpRememberOff.value = true
    }

    override fun onPermissionDenied(permissions: List<String>) {
        onUsesPermissionDenied(permissions)
    }
}
