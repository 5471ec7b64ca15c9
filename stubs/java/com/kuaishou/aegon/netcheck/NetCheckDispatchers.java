// Stand-in for the Aegon network checker's dispatchers (com.kuaishou.aegon.netcheck): where the
// checks run, one background thread by default.
package com.kuaishou.aegon.netcheck;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class NetCheckDispatchers {
    public static final Executor DEFAULT = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "netcheck");
        thread.setDaemon(true);
        return thread;
    });

    private NetCheckDispatchers() {
    }
}
