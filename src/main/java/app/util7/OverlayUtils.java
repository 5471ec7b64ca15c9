/*
 * Checks whether the app may draw overlays, and starts an activity only when some activity can
 * handle the intent.
 */
package app.util7;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

public class OverlayUtils {

    public static boolean hasOverlayPermission(Context context) {
        // From API 23 the platform check answers directly; older releases fall back to a
        // reflective AppOpsManager checkOp call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }

        AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        boolean res = false;
        try {
            // checkOp is reached by reflection with an op code, the caller's uid and the package
            // name; any failure, such as the method being absent, leaves the result false.
            int mode = ((Integer) AppOpsManager.class.
                    getDeclaredMethod("checkOp", int.class, int.class, String.class).
                    invoke(appOpsMgr, 24, Binder.getCallingUid(), context.getPackageName()));

            if (mode == AppOpsManager.MODE_ALLOWED) {
                res = true;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        return res;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // With no matching activity nothing starts and false is returned. setFlags replaces any
        // flags already on the intent with NEW_TASK alone, which a non-activity context needs.
        if (activities.size() > 0) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any Throwable from startActivity becomes false rather than propagating.
            try {
                context.startActivity(intent);
                return true;
            } catch (Throwable e) {
                return false;
            }
        } else {
            intent.toString();
            return false;
        }
    }

}
