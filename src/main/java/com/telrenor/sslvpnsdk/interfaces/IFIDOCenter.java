/*
 * Callbacks for FIDO center login and QR image delivery, each passing a QR image string, plus
 * error reporting.
 */
package com.telrenor.sslvpnsdk.interfaces;

import lanrira.login.LoginErrorListener;

public interface IFIDOCenter extends LoginErrorListener {
    @Override
    void onErrorMessage(int errorCode, String errorMsg);

    void onFidoCenterLogin(String qrImage);

    void onReceiveFidoQrImage(String qrImage);
}
