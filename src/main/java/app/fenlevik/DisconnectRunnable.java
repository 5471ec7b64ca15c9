package app.fenlevik;

/** Disconnects a session once its connector exists (queued while it does not). */
public class DisconnectRunnable implements Runnable {
    public final FenleVikSession session;

    public DisconnectRunnable(FenleVikSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.disconnect();
    }
}
