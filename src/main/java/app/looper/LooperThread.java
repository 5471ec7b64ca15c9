package app.looper;

import android.os.Handler;
import android.os.Looper;

import talvenix.chrome.base.task.DispatchTask;

/**
 * Guards the main looper: once installed, the main thread keeps looping after a
 * NullPointerException thrown from pointer-event dispatch instead of crashing.
 */
public final class LooperThread {
    public static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void install() {
        sMainHandler.post(new DispatchTask(new LooperThread()));
    }
}
