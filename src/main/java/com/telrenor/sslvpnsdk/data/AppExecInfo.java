/*
 * Immutable, serializable holder for an execution type, a URL scheme and a package name, set once
 * through a constructor and read through getters.
 */
package com.telrenor.sslvpnsdk.data;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppExecInfo implements Serializable {
    private final int execType;
    private final String urlScheme;
    private final String packageName;

    public AppExecInfo() {
        // Mask 7 is binary 111, so every argument is replaced by its default: execType ends as -1
        // rather than the 0 passed here, and both strings end as null.
        this(0, null, null, 7, null);
    }

    public AppExecInfo(int execType, String urlScheme, String packageName) {
        this.execType = execType;
        this.urlScheme = urlScheme;
        this.packageName = packageName;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public AppExecInfo(int execType, String urlScheme, String packageName, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? -1 : execType, (mask & 2) != 0 ? null : urlScheme, (mask & 4) != 0 ? null : packageName);
    }

    public final int getExecType() {
        return execType;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getUrlScheme() {
        return urlScheme;
    }
}
