package app.task;

/** A background job; run() does the work of execute(). */
public abstract class Task implements Runnable {
    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
