package app.livestream.dispatch;

import com.velbeno.livestream.longconnection.LiveMessageListener;

/**
 * Tells the message listener the connection was interrupted.
 */
public class ConnectionInterruptDispatcher implements Runnable {
    public final LiveConnectTask connection;

    public ConnectionInterruptDispatcher(LiveConnectTask connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        LiveMessageListener listener = connection.connection.messageListener;
        // Nothing happens when no listener is set at run time.
        if (listener != null) {
            listener.onConnectionInterrupt();
        }
    }
}
