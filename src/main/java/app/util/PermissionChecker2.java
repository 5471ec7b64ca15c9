/*
 * Checks a runtime permission for the current process and, on API 23 and later, its app-op. It
 * returns 0 when granted, -1 when the permission is denied or no package name is found, and -2
 * when the app-op is not allowed.
 */
package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;

public final class PermissionChecker2 {
    public static int checkAppOp(@NonNull Context context, @NonNull String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String op;
        String packageName = context.getPackageName();

        // 检查是否有权限
        int res = context.checkPermission(permission, pid, uid);
        if (res == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            op = AppOpsManager.permissionToOp(permission);
        } else {
            // Below API 23 no app-op is looked up, so a granted permission returns 0 at once.
            op = null;
        }
        // some permissions don't have appop
        if (op == null) {
            return 0;
        }

        if (packageName == null) {
            // When the context gives no package name, the first package that shares this UID is
            // used.
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return -1;
            }
            packageName = packageNames[0];
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            res = context.getSystemService(AppOpsManager.class)
                    .noteProxyOpNoThrow(op, packageName);
        } else {
            res = AppOpsManager.MODE_IGNORED;
        }
        // noteProxyOpNoThrow records the op and returns its mode; any mode other than
        // MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, maps to -2.
        return (res == AppOpsManager.MODE_ALLOWED) ? 0 : -2;
    }
}
