package progress;

/**
 * Sets a task's bar to the given max and progress on the bar's own thread.
 */
public class ProgressUpdater implements Runnable {
    public final Task task;
    public final int max;
    public final int progress;

    public ProgressUpdater(Task task, int max, int progress) {
        this.task = task;
        this.max = max;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (task.progressBar != null) {
            task.progressBar.setMax(max);
            task.progressBar.setProgress(progress);
        }
    }
}
