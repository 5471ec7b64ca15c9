package foreground;

import android.os.Handler;
import android.os.Looper;

public final class ForegroundChecker {
    /** Posts to the main thread. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private ForegroundChecker() {
    }
}
