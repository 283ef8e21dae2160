package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Whether the app holds a permission (granted or denied, as PackageManager reports it). */
public final class PermissionCheck {
    private PermissionCheck() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
