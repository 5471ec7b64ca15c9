// Stand-in for the Weapon security SDK's worker thread (com.kuaishou.weapon.gp): prepare()
// starts one background thread, execute() runs jobs on it in order.
package com.kuaishou.weapon.gp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadRunner {
    private static ExecutorService executor;

    private ThreadRunner() {
    }

    public static synchronized void prepare() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "weapon-runner");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public static synchronized void execute(Runnable job) {
        prepare();
        executor.execute(job);
    }
}
