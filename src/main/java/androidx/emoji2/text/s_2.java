package androidx.emoji2.text;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import config.ConfigData;

/**
 * Collects the text of the VPN config that LANRIRAService writes, and names the file it goes to.
 */
public final class s_2 {
    // true when the service was started in debug mode
    public boolean b;

    // the Context whose cache directory holds the config file
    public Object c;

    // the ConfigData the config is written from
    public Object d;

    // the management socket path
    public Object e;

    // the config text so far
    public final StringBuilder f = new StringBuilder();

    public s_2(Context context, ConfigData configData, String socketPath, boolean isDebug) {
        this.b = isDebug;
        this.c = context;
        this.d = configData;
        this.e = socketPath;
    }

    // appends a piece of config text
    public void c(String text) {
        f.append(text);
    }

    // the config file's path, which the native core is given
    public String e() {
        return new File(((Context) c).getCacheDir(), "vpn.conf").getAbsolutePath();
    }

    // whether the device has a network connection now (Glide's connectivity monitor, c its Context)
    public boolean g() {
        NetworkInfo info = ((ConnectivityManager) ((Context) c).getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
