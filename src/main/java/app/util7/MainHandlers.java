/*
 * Holds one shared Handler bound to the main looper for posting work to the UI thread.
 */
package app.util7;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlers {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
