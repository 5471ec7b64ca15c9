/*
 * Checks which of three related app packages are installed and opens a store listing for one of
 * them; every check calls DeviceUtils.isPackageInstalled with a fixed package name.
 */
package store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.core3.AppInfo;

import com.velbeno.utility.DeviceUtils;

public class AppInstallHelper {


    /**
     * The alternate name is returned only when isBulldogInstalled holds and neither other package
     * is present; with none installed, the default name comes back.
     */
    public static String getAppName() {
        if (isBulldogInstalled() && !isMainAppInstalled() && !isLiveAppInstalled()) {
            return "Snack Video";
        }
        return "Kwai";
    }

    public static boolean isMainAppInstalled() {
        AppInfo.getApplication();
        return DeviceUtils.isPackageInstalled("com.kwai.video");
    }

    public static boolean isLiveAppInstalled() {
        AppInfo.getApplication();
        return DeviceUtils.isPackageInstalled("com.kwai.kuaishou.video.live");
    }

    public static boolean hasAnyApp() {
        return isMainAppInstalled() || isBulldogInstalled() || isLiveAppInstalled();
    }

    public static boolean isBulldogInstalled() {
        AppInfo.getApplication();
        return DeviceUtils.isPackageInstalled("com.kwai.bulldog");
    }

    public static void openStore(Context context) {
        if (context == null) {
            return;
        }

        // 优先级校正
        int storeType = 1;
        // When the main package is missing, the priority is the live package, then the bulldog
        // one, then the main listing; for example, live and bulldog both installed gives 3.
        if (!isMainAppInstalled()) {
            storeType = isLiveAppInstalled() ? 3 : isBulldogInstalled() ? 2 : 1;
        }
        String storePackage;
        switch (storeType) {
            case 2:
                storePackage = "com.kwai.bulldog";
                break;
            case 3:
                storePackage = "com.kwai.kuaishou.video.live";
                break;
            default:
                storePackage = "com.kwai.video";
                break;
        }

        // With the store app installed, a market intent pinned to it opens the listing; otherwise
        // the web listing opens. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        if (DeviceUtils.isPackageInstalled("com.android.vending")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + storePackage));
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + storePackage)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
