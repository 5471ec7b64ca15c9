package talvenix.chrome.base;

import java.util.ArrayDeque;
import java.util.Queue;

/** Holds tasks posted before the native task runner exists and runs them one at a time. */
public class TaskRunnerImpl {
    private final Queue<Runnable> preNativeTasks = new ArrayDeque<>();

    public synchronized void postPreNativeTask(Runnable task) {
        preNativeTasks.add(task);
    }

    /** Runs the oldest waiting task, if any. */
    public void runPreNativeTask() {
        Runnable task;
        synchronized (this) {
            task = preNativeTasks.poll();
        }
        if (task != null) {
            task.run();
        }
    }
}
