package com.telrenor.sslvpnsdk.interfaces;

import com.telrenor.sslvpnsdk.data.LoginData;
import com.telrenor.sslvpnsdk.data.Policy;

import lanrira.login.LoginErrorListener;

import java.util.List;

/**
 * Same events as ISSLVPNLogin in object form. onReceivePolicy takes a Policy, onVpnConnected takes
 * a LoginData.
 */
public interface LoginApiCallback extends LoginErrorListener {
    /**
     * Policy 정보를 수신했을 때 호출됨.
     */
    void onReceivePolicy(Policy policy);


    /**
     * LANRIRA 연결 성공 후 로그인 데이터를 전달한다.
     */
    void onVpnConnected(LoginData data);

    /**
     * LANRIRA 연결 끊김
     */
    void onVpnDisconnected(int reason, String error);

    /**
     * Named onUsesPermissionDenied here, while ISSLVPNLogin and IDevicePortal use
     * onPermissionDenied. A class implementing both needs both methods.
     */
    void onUsesPermissionDenied(List<String> permissions);

    void onAlreadyLogin(String msg);

    void onVpnPermission();

    /**
     * CA 인증서 설치 결과
     *
     * @param error_code api 성공/실패시 코드
     * @param msg        error  msg
     */
    void onCACertImportResult(int error_code, String msg);

    /**
     * OTP 를 수신했을 때 호출됨.
     */
    void onReceiveOtpCode(int errorCode, String msg);


    /**
     * LANRIRA 로그인 후 사용자 정보 변경 결과
     *
     * @param msg        error message
     */
    void onChangeUserInfo(int error_code, String msg);

    /**
     * 로그인 후 사용자 비밀번호 변경 결과
     *
     * @param msg        error message
     */
    public void onChangePassword(int error_code, String msg);

    @Override
    void onErrorMessage(int errorCode, String errorMsg);
}
