/*
 * Holds a decoded reply that maps only the JSON key code, so equality, the hash and the text form
 * all depend on code alone, and a missing code hashes to 0.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class NoResultResponse {

    @SerializedName("code")
    private String code;

    @Override
    public String toString() { return "NoResultResponse(code=" + code + ')'; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NoResultResponse)) return false;

        NoResultResponse response = (NoResultResponse) other;
        if (!ArgumentChecksKt.areEqual(code, response.code)) return false;
        return true;
    }

    @Override
    public int hashCode() { return this.code == null ? 0 : this.code.hashCode(); }
}
