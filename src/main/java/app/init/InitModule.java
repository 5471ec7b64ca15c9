package app.init;

import android.app.Application;
import android.content.Context;

/**
 * Base of the init modules that InitModuleManager runs in order. Every hook does nothing unless a
 * module overrides it.
 */
public abstract class InitModule {

    /** Where modules hand off start work that need not finish before the next module runs. */
    public static final java.util.concurrent.ExecutorService executor = app.concurrent.AppExecutors.getIoExecutor();

    /** Create phase: called from Application.onCreate. */
    public void onCreate(Application application) {
    }

    /** Attach phase: called from Application.attachBaseContext with the base context. */
    public void onAttach(Context base) {
    }

    public void onLogin() {
    }

    public void onLogout() {
    }
}
