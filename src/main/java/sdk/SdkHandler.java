package sdk;

import java.util.ArrayList;
import java.util.List;

/** Holds middleware work back until the handler is enabled. */
public final class SdkHandler {
    public volatile boolean enabled;
    private final List<Runnable> pending = new ArrayList<>();

    public void post(Runnable task) {
        synchronized (pending) {
            if (!enabled) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }

    /** Runs what was held back while the handler was disabled. */
    public void flush() {
        List<Runnable> tasks;
        synchronized (pending) {
            if (!enabled) {
                return;
            }
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
