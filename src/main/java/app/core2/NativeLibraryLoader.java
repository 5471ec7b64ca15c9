/*
 * Loads a native library through ReLinker, passing the app's versionCode as a string; if the
 * package lookup fails, the version falls back to 0 and the stack trace is printed.
 */
package app.core2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

import java.util.Locale;

public class NativeLibraryLoader {
    
    public static void loadLibrary(String soName, Context context) {
        int appVersionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            String name = context.getPackageName();
            appVersionCode = pm.getPackageInfo(name, PackageManager.GET_SIGNATURES).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String versionCode = String.valueOf(appVersionCode);
        ReLinkerInstance instance = ReLinker.log(null);
        // Below API 23, unless the lowercased manufacturer contains the checked string, force() is
        // called and the version is passed as null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !Build.MANUFACTURER.toLowerCase(Locale.US).contains("gionee")) {
            instance.force();
            versionCode = null;
        }
        instance.loadLibrary(context, soName, versionCode);
    }
}
