package task;

/**
 * A unit of work handed to an executor: execute does the work, finish runs once it is over, also
 * when execute throws.
 */
public abstract class Task implements Runnable {
    private volatile boolean finished;

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } finally {
            finish();
        }
    }

    /** Marks the task done; later calls do nothing. */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        onFinished();
    }

    public boolean isFinished() {
        return finished;
    }

    protected void onFinished() {
    }
}
