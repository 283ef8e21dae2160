/*
 * Carries the user ID, password and token of an AREX auth block as an SSF subtype. Gson fills the
 * three fields by their serialized names, and toMap copies the non-empty ones into a string map.
 */
package com.telrenor.esp.ssf;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import checks.ArgumentChecksKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import text.StringUtils;

@Keep
public final class AREXToken extends SSF {

    @SerializedName("userId")
    private final String userId;

    @SerializedName("userPwd")
    private final String userPwd;

    @SerializedName("token")
    private final String token;

    /**
     * Mask 7 sets bits 1, 2 and 4, so all three fields become empty strings. Gson uses this
     * constructor when parsing, so any key absent from the JSON stays empty.
     */
    public AREXToken() {
        this(null, null, null, 7, null);
    }

    public AREXToken(String userId, String userPwd, String token) {
        ArgumentChecksKt.checkNotNullParameter("userId", userId);
        ArgumentChecksKt.checkNotNullParameter("userPwd", userPwd);
        ArgumentChecksKt.checkNotNullParameter("token", token);
        this.userId = userId;
        this.userPwd = userPwd;
        this.token = token;
    }

    // Bits of mask select which arguments fall back to an empty string
    public AREXToken(String userId, String userPwd, String token, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : userId, (mask & 2) != 0 ? "" : userPwd, (mask & 4) != 0 ? "" : token);
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * A field is left out of the map when StringUtils.isEmpty is true for it. A token
     * built with the no-arg constructor gives an empty map.
     */
    public final HashMap<String, String> toMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        // For example, a token missing only userPwd gives a map with just userId and token.
        if (!StringUtils.isEmpty(this.userId)) {
            hashMap.put("userId", this.userId);
        }
        if (!StringUtils.isEmpty(this.userPwd)) {
            hashMap.put("userPwd", this.userPwd);
        }
        if (!StringUtils.isEmpty(this.token)) {
            hashMap.put("token", this.token);
        }
        return hashMap;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserPwd() {
        return this.userPwd;
    }
}
