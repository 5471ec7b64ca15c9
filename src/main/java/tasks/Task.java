package tasks;

/** A unit of background work; run() executes it. */
public abstract class Task implements Runnable {
    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
