package talvenix.chrome.net.impl;

import com.kuaishou.aegon.Aegon;

/** Loads the network stack once; on the JVM only the init state is kept. */
public final class CronetLibraryLoader {
    private static volatile boolean initialized;

    private CronetLibraryLoader() {
    }

    public static void runInitTask() {
        Aegon.nativeSetInitialized(true);
        initialized = true;
    }

    /** Whether the loader's init task has run. */
    public static Object supplyLoaderValue() {
        return initialized;
    }
}
