// Stand-in for the maker's KSMediaLiveKit native-library loader: native .so files cannot load on
// the JVM, so requested libraries are only recorded.
package com.kwai.video.ksmedialivekit;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LiveKitSoLoader {
    public static final Set<String> requested = new CopyOnWriteArraySet<>();

    private LiveKitSoLoader() {
    }

    public static void loadLibrary(String libraryName) {
        requested.add(libraryName);
    }
}
