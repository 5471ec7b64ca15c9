/*
 * Reports a connection failure: run wraps the stored Throwable in a new ChannelException and
 * passes it to the connection's exception listener as onChannelException. Nothing happens when no
 * exception listener is set.
 */
package app.livestream.dispatch;

import com.velbeno.livestream.longconnection.OnConnectionExceptionListener;
import com.velbeno.livestream.longconnection.exception.ChannelException;

public class ConnectionExceptionDispatcher implements Runnable {
    public final Throwable exception;
    public final LiveConnectTask task;

    public ConnectionExceptionDispatcher(LiveConnectTask task, Throwable exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        OnConnectionExceptionListener listener = task.connection.exceptionListener;
        if (listener != null) {
            listener.onChannelException(new ChannelException(exception));
        }
    }
}
