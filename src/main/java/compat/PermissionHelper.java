package compat;

import android.content.Context;

/** Whether the app holds a permission, under the name the main screen asks it by. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int check(Context context, String permission) {
        return PermissionCheck.checkSelfPermission(context, permission);
    }
}
