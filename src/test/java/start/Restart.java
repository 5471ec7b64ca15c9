package start;

import android.app.QueuedWork;
import android.content.SharedPreferences;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;

/**
 * A restart of the app as its preferences see one, inside one test JVM: the screens close, the
 * pending preference writes reach their files (Android flushes them when an activity stops), and
 * every SharedPreferences object the process holds drops what it has in memory and loads its file
 * again, as a new process would. The app's own holders (LivePreferences.prefs and the like) keep
 * their objects, which now hold only what was on disk.
 */
public final class Restart {
    private Restart() {
    }

    public static void app() throws InterruptedException {
        AppStart.closeAll();
        QueuedWork.waitToFinish();
        Map<String, Map<java.io.File, SharedPreferences>> cache =
                ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(
                        Restart.class.getClassLoader(), "android.app.ContextImpl"), "sSharedPrefsCache");
        for (Map<java.io.File, SharedPreferences> files : cache.values()) {
            for (SharedPreferences prefs : files.values()) {
                synchronized (prefs) {
                    ReflectionHelpers.callInstanceMethod(prefs, "startLoadFromDisk", new ClassParameter[0]);
                }
                // reads wait for the load, as on a cold start
                prefs.getAll();
            }
        }
    }
}
