/*
 * Loads a native library by name through a fresh ReLinker instance, using DebugFlags.appContext as
 * the context.
 */
package app.util5;

import android.content.Context;
import android.os.Build;

import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

import java.util.Locale;

public class NativeLibLoader {
    public static final int loadFlags;

    static {
        loadFlags = 0;
        ReLinker.log(message -> app.logger.MyLog.verbose("ReLinker", message));
    }

    public static void loadLibrary(String libName) {
        Context context = DebugFlags.appContext;
        boolean debugEnabled = DebugFlags.enabled;
        String version = String.valueOf(0);
        ReLinkerInstance log = ReLinker.log(null);
        // API 23 and up, or the matched manufacturer, load with version "0"; other devices use
        // force() so ReLinker re-extracts the library, with no version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || Build.MANUFACTURER.toLowerCase(Locale.US).contains("gionee")) {
            log.loadLibrary(context, libName, version);
        } else {
            log.force().loadLibrary(context, libName, (String) null);
        }
    }
}
