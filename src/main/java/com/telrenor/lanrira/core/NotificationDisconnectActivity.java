/*
 * Activity with no layout that asks for a VPN disconnect by broadcast as soon as it is created,
 * optionally reopens the app's launcher screen, and finishes at once.
 */
package com.telrenor.lanrira.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class NotificationDisconnectActivity extends Activity {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        sendBroadcast(new Intent("com.telrenor.sslvpnsdk.DISCONNECT_VPN"));
        // The extra defaults to false, so an intent without it only sends the broadcast.
        if (getIntent().getBooleanExtra("isStartLauncher", false)) {
            Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(launchIntentForPackage != null ? launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : null);
        }
        finish();
    }
}
