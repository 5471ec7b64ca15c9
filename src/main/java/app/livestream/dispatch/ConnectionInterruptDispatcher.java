package app.livestream.dispatch;

import com.velbeno.livestream.longconnection.LiveMessageListener;

/**
 * The channel went inactive: the connection is torn down (so it no longer counts as connected and
 * can be reconnected), then the message listener is told it was interrupted.
 */
public class ConnectionInterruptDispatcher implements Runnable {
    public final LiveConnectTask connection;

    public ConnectionInterruptDispatcher(LiveConnectTask connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        new LiveTaskRunner(connection.connection).run();
        LiveMessageListener listener = connection.connection.messageListener;
        // Nothing happens when no listener is set at run time.
        if (listener != null) {
            listener.onConnectionInterrupt();
        }
    }
}
