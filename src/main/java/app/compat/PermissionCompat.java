package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission check (ContextCompat.checkSelfPermission): PackageManager.PERMISSION_GRANTED
 * (0) when the app holds the permission.
 */
public final class PermissionCompat {

    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
