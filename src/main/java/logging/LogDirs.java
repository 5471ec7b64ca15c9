package logging;

import android.content.Context;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

import sysservice.SystemServiceUtils;

/**
 * Where the log SDK writes its files: "obiwan" under the app's external files dir, or under the
 * internal files dir when there is no external storage. Resolved on first use.
 */
public final class LogDirs {
    public static final LogDirs INSTANCE = new LogDirs();

    public static final Lazy<String> logDir = LazyKt.lazy(() -> {
        Context context = SystemServiceUtils.context;
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "obiwan").getAbsolutePath();
    });

    private LogDirs() {
    }
}
