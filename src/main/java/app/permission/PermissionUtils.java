/*
 * Static checks for one runtime permission: whether it is granted, and whether the system would
 * show a rationale for it. A null context or activity gives false without calling the platform.
 * isGranted only forwards to hasPermission.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime-permission checks.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Also false before the first request, and after a denial with "don't ask again".
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
