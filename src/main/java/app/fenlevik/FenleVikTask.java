package app.fenlevik;

import connection.ConnectionState;

/**
 * Tells the connection about a state change (such as a phone call) once the connector exists.
 */
public class FenleVikTask implements Runnable {
    public final FenleVikSession session;
    public final ConnectionState state;
    public final int priority;
    public final boolean cleanQueue;

    public FenleVikTask(FenleVikSession session, ConnectionState state, int priority, boolean cleanQueue) {
        this.session = session;
        this.state = state;
        this.priority = priority;
        this.cleanQueue = cleanQueue;
    }

    @Override
    public void run() {
        if (session.transport != null) {
            session.phoneCallActive = true;
            session.transport.send(state, priority, cleanQueue);
        }
    }
}
