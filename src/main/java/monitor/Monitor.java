package monitor;

/** A health monitor of the app (ANR, block, crash). */
public abstract class Monitor {
    /** Told about the monitor's findings. */
    public interface Listener {
    }

    public volatile boolean started;

    public abstract void start();
}
