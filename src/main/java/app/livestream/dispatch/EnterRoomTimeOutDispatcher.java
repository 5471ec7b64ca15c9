package app.livestream.dispatch;

import com.velbeno.livestream.longconnection.OnConnectionExceptionListener;
import com.velbeno.livestream.longconnection.exception.EnterRoomTimeOutException;

/**
 * Reports an enter-room timeout: run builds a fresh EnterRoomTimeOutException and passes it to
 * onClientException on the EnterRoomTask connection's exception listener, and skips this when that
 * listener is null.
 */
public class EnterRoomTimeOutDispatcher implements Runnable {
    public final EnterRoomTask task;

    public EnterRoomTimeOutDispatcher(EnterRoomTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        OnConnectionExceptionListener listener = task.connection.exceptionListener;
        if (listener != null) {
            listener.onClientException(new EnterRoomTimeOutException());
        }
    }
}
