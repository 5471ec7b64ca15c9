/*
 * Creates non-daemon threads named prefix-poolNumber-threadNumber, e.g. the second factory made
 * with "x" yields "x-2-1", then "x-2-2". Each task is wrapped so the Android thread priority is
 * set to 10 when the thread starts running it.
 */
package executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories, so each factory gets a distinct pool number in creation order.
     */
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(String name) {
        SecurityManager s = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, otherwise the creating
        // thread's group.
        this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = name + "-" + POOL_NUMBER.getAndIncrement() + "-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // A null runnable is replaced by a no-op task, so the wrapper never holds null.
        runnable = runnable == null ? () -> { } : runnable;
        PriorityRunnable target = new PriorityRunnable(runnable, 10);
        // A stack size of 0 asks for the platform default.
        Thread thread = new Thread(this.group, target, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }

        // Resets the Java priority to 5 whatever the creating thread had; the Android priority
        // applied in run is set separately.
        if (thread.getPriority() != 5) {
            thread.setPriority(5);
        }

        return thread;
    }

    public class PriorityRunnable implements Runnable {
        public final Runnable target;

        /**
         * Only the task is kept; run applies a fixed priority of 10.
         */
        public PriorityRunnable(Runnable target, int priority) {
            this.target = target;
        }

        @Override
        public void run() {
            Process.setThreadPriority(10);
            this.target.run();
        }
    }
}
