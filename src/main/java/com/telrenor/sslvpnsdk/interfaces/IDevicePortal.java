package com.telrenor.sslvpnsdk.interfaces;

import lanrira.login.LoginErrorListener;

import java.util.List;

public interface IDevicePortal extends LoginErrorListener {
    /**
     * Device Portal 연결이 성공했을때의 콜백
     */
    void onDPConnected();

    /**
     * Device Portal 연결이 실패했을때의 콜백
     */
    void onDPDisconnected();

    /**
     * Same signature as LoginErrorListener's method, so one implementation serves both types.
     */
    @Override
    void onErrorMessage(int errorCode, String errorMsg);

    /**
     * 권한 관련 메시지 수신 콜백
     *
     * @param permissions 권한요청이 거부된 permission 목록
     */
    void onPermissionDenied(List<String> permissions);
}
