package com.telrenor.lanrira.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import config.ConfigData;

/**
 * Collects the text of the VPN config that LANRIRAService writes, and names the file it goes to.
 */
public final class VpnConfigBuilder {
    // true when the service was started in debug mode
    public boolean b;

    // the Context whose cache directory holds the config file
    public Object context;

    // the ConfigData the config is written from
    public Object d;

    // the management socket path
    public Object socketPath;

    // the config text so far
    public final StringBuilder text = new StringBuilder();

    public VpnConfigBuilder(Context context, ConfigData configData, String socketPath, boolean isDebug) {
        this.b = isDebug;
        this.context = context;
        this.d = configData;
        this.socketPath = socketPath;
    }

    // appends a piece of config text
    public void append(String text) {
        this.text.append(text);
    }

    // the config file's path, which the native core is given
    public String configPath() {
        return new File(((Context) context).getCacheDir(), "vpn.conf").getAbsolutePath();
    }

    // whether the device has a network connection now
    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) ((Context) context).getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
