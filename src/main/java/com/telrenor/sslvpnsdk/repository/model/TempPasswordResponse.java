package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a temporary-password request. The password itself goes to the user by phone or mail,
 * so the body holds only code.
 */
public final class TempPasswordResponse {

    @SerializedName("code")
    private String code;

    @Override
    public String toString() { return "TempPasswordResponse(code=" + code + ')'; }
}
