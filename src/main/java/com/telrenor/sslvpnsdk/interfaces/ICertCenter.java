/*
 * Callback contract for certificate events: login delivers a list of CertInfoData, while create,
 * download and public registration each deliver one. Unregistration delivers a certificate id, and
 * errors arrive through onErrorMessage.
 */
package com.telrenor.sslvpnsdk.interfaces;

import com.telrenor.sslvpnsdk.api.CertInfoData;

import lanrira.login.LoginErrorListener;

import java.util.ArrayList;

public interface ICertCenter extends LoginErrorListener {
    // Cert Center login result
    void onCertCenterLogin(ArrayList<CertInfoData> list);

    // Cert Create result
    void onCertPrivateCreate(CertInfoData data);

    // Cert download result
    void onCertPrivateDownload(CertInfoData data);

    void onCertPublicRegistration(CertInfoData data);

    void onCertUnregistration(int certId);

    @Override
    void onErrorMessage(int errorCode, String errorMsg);
 }
