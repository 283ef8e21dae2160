package com.telrenor.sslvpnsdk.interfaces;

import lanrira.login.LoginErrorListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Login callbacks with raw values. LoginApiCallback covers the same events but passes Policy and
 * LoginData objects instead.
 */
public interface ISSLVPNLogin extends LoginErrorListener {
    /**
     * Policy 를 수신했을 때 호출됨.
     */
    void onReceivePolicy(boolean useProxy, int otpType, boolean usePrivateCert , int publicCertType, String frontNotice);

    /**
     * 이미 로그인되어 있는 상태에서 로그인을 시도했을 때 call 됨.
     */
    void onAlreadyLogin(String msg);

    /**
     * VPN이 연결되었을 때 호출됨
     */
    void onVpnConnected(String leaseIp, String backNotice, String redirectUrl, ArrayList<HashMap<String, String>> addrList);

    /**
     * VPN 과의 연결이 끊겼을 때 호출됨
     */
    void onVpnDisconnected(int reason, String msg);

    void onVpnPermission();

    void onPermissionDenied(List<String> permissions);

    /**
     * This and the next two callbacks share onErrorMessage's shape: a code plus its text.
     */
    void onCACertImportResult(int errorCode, String errorMsg);

    void onReceiveOtpCode(int errorCode, String errorMsg);

    void onChangePassword(int errorCode, String errorMsg);

    @Override
    void onErrorMessage(int errorCode, String errorMsg);
}
