package app.livestream.dispatch;

import com.velbeno.livestream.longconnection.LiveMessageListener;

/**
 * The channel went inactive: the connection is torn down (so it no longer counts as connected and
 * can be reconnected), then the message listener is told it was interrupted.
 */
public class ConnectionInterruptDispatcher implements Runnable {
    public final LiveConnectTask task;

    public ConnectionInterruptDispatcher(LiveConnectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        new LiveTaskRunner(task.connection).run();
        LiveMessageListener listener = task.connection.messageListener;
        // Nothing happens when no listener is set at run time.
        if (listener != null) {
            listener.onConnectionInterrupt();
        }
    }
}
