package com.telrenor.sslvpnsdk.api

import android.content.Context
import android.net.Uri

import com.telrenor.sslvpnsdk.data.LoginReq
import com.telrenor.sslvpnsdk.interfaces.ISSLVPNLogin

import app.login.LocalizedErrorHandler

import lanrira.login.LoginApiCallbackAdapter

/**
 * LANRIRALogin class.
 * <p>
 *     It provides login-related functions to communicate with the LANRIRA server.
 * </p>
 */
class LANRIRALogin(
    callBack: ISSLVPNLogin,
    context: Context,
    language: String,
    private val version: String = "",
    proxy: Boolean
) : LocalizedErrorHandler(context, language, callBack) {

    /** Instance variable of LoginApiClient class. See #LoginApiClient */
    private val loginApiClient: LoginApiClient = LoginApiClient(LoginApiCallbackAdapter(callBack), context, language, proxy)

    /**
     * Used to import an CA certificate that the client uses in the LANRIRA Connection.
     * @param uri URI to import
     */
    fun importCACert(uri: Uri) = loginApiClient.importCACert(uri)

    /**
     * Request OTP code.
     * @param id VPN ID (ID used for login)
     * @param pw VPN ID Password
     */
    fun otpRequestCode(id: String, pw: String) = loginApiClient.otpRequestCode(id, pw)

    /**
     * login processing function with certificate authentication.
     * @param id VPN ID (ID used for login)
     * @param pw VPN ID Password
     * @param isNone Auth_type pw 사용 여부
     * @param otpCode OTP Code
     * @param certInfoData 인증서정보
     */
    fun vpnCertLogin(id: String, pw: String, isNone: Boolean = false, otpCode: String = "", certInfoData: CertInfoData? = null) {
        // A new LoginReq is built on every call, so no fields from an earlier login attempt carry
        // over into this one.
        LoginReq().apply {
            this.id = id
            this.pw = pw
            // The request's proxy field is filled from isNone; the constructor's proxy argument
            // goes only to LoginApiClient.
            this.isProxy = isNone
            this.otpCode = otpCode
            // certInfoData defaults to null and is passed through unchanged.
            this.certInfoData = certInfoData
            // The client version is the one given to the constructor, the same value that
            // vpnSimpleLogin passes.
            this.clientVersion = version
        }.also {
            // The request is sent only after every field is set. Results come back through the
            // LoginApiCallbackAdapter wrapping the callback, not as a return value.
            loginApiClient.vpnCertLogin(it)
        }
    }

    /**
     * Change the user password.
     * @param id VPNID (ID used for login).
     * @param pw Current password (used for login).
     * @param pwNew new password.
     */
    fun vpnChangePW(id: String, pw: String, pwNew: String) = loginApiClient.vpnChangePW(id, pw, pwNew)

    /**
     * Cancel changing your password.
     */
    fun vpnChangePWCancel() = loginApiClient.vpnChangePWCancel()

    /**
     * Function to close LANRIRA.
     */
    fun vpnClose() = loginApiClient.vpnClose()

    /**
     * A function to disconnect an authenticated user.
     */
    fun vpnDisconnect() = loginApiClient.vpnDisconnect()

    /**
     * Queries the VPN policy by applied user.
     * @param hostUrl SSL VPN connection URL
     */
    fun vpnGetPolicy(hostUrl: String) = loginApiClient.vpnGetPolicy(hostUrl)

    /**
     * It is a function to get the connection status of LANRIRA.
     */
    fun vpnGetStatus(): Int = loginApiClient.vpnGetStatus()

    /**
     * Forced login function if another user is logged in.
     * @param force true/false (Whether or not to log in forcibly.)
     */
    fun vpnLoginForced(force: Boolean) = loginApiClient.vpnLoginForced(force)

    /**
     * Simple certificate authentication
     * @param url Connection URL
     * @param id VPN ID (ID used for login)
     * @param pw VPN ID Password
     * @param isNone Auth_type pw 사용 여부
     */
    fun vpnSimpleLogin(url: String, id: String, pw: String, isNone: Boolean) = loginApiClient.vpnSimpleLogin(url, id, pw, isNone, version)

    companion object {
        private const val TAG = "[LANRIRALogin]"
    }
}
