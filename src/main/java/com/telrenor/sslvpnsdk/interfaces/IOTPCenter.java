package com.telrenor.sslvpnsdk.interfaces;

import lanrira.login.LoginErrorListener;

/**
 * OTP Center callbacks. onOtpKeyRegistration carries its own code and message, separate from
 * onErrorMessage.
 */
public interface IOTPCenter  extends LoginErrorListener {
    @Override
    void onErrorMessage(int errorCode, String errorMsg);

    /**
     * OTP Center에 로그인 결과
     */
    void onOtpCenterLogin(String otpKey );

    /**
     * OTP Key 등록 결과
     */
    void onOtpKeyRegistration(int error_code, String msg);
}
