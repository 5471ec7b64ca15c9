package reconnect;

import com.velbeno.livestream.longconnection.HeartbeatAckListener;
import com.velbeno.livestream.longconnection.HeartbeatListener;
import com.velbeno.livestream.longconnection.LiveConnection;

/**
 * Hands each heartbeat ack of a live connection to its heartbeat listener on the main thread; the
 * acks keep the connection from being reconnected as dead.
 */
public class ReconnectAction implements HeartbeatAckListener {
    public final LiveConnection connection;

    public ReconnectAction(LiveConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onHeartbeatAckReceived(long clientTimestamp, long serverTimestamp) {
        connection.handler.post(() -> {
            HeartbeatListener listener = connection.heartbeatListener;
            if (listener != null) {
                listener.onHeartbeatAckReceived(clientTimestamp, serverTimestamp);
            }
        });
    }
}
