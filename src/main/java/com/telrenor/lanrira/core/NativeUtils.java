/*
 * Declares native entry points backed by the svpncoreutil library, which the static block loads
 * when the class is initialized, before any of them can run.
 */
package com.telrenor.lanrira.core;

public final class NativeUtils {
    public final native String[] getIfconfig();

    public final native String getOpenSSLVersion();

    public final native boolean startStunnel(String configPath);

    public final native boolean startVPN(String configPath);

    public final native boolean stopVPN();

    static {
        System.loadLibrary("svpncoreutil");
    }
}
