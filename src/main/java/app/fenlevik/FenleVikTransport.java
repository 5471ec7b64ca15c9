/*
 * The connector contract FenleVikSession drives: it sets the message, exception and heartbeat
 * listeners, calls connect() with its holder, scheduleReconnect() when isConnected() is false, and
 * stop() on disconnect; FenleVikTask calls send().
 */
package app.fenlevik;

import com.velbeno.livestream.longconnection.ConnectionHolder;
import com.velbeno.livestream.longconnection.HeartbeatListener;
import com.velbeno.livestream.longconnection.LiveInfoListener;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.OnConnectionExceptionListener;

import connection.ConnectionState;
import event.GeneralEvent;

/**
 * The live long-connection transport: connects holders to a live room's server, sends, pauses
 * and reconnects, and reports to its listeners.
 */
public interface FenleVikTransport {
    void connect(ConnectionHolder connectionHolder);

    /**
     * FenleVikSession increments the holder's retry count before each call.
     */
    void scheduleReconnect(ConnectionHolder connectionHolder, int reason, Throwable throwable);

    void scheduleStart();

    void send(ConnectionState connectionState, int priority, boolean cleanQueue);

    void setMessageListener(LiveMessageListener listener);

    void setHeartbeatListener(HeartbeatListener listener);

    void setExceptionListener(OnConnectionExceptionListener listener);

    void setInfoListener(LiveInfoListener listener);

    void resetConnection();

    /**
     * Checked by FenleVikSession.reconnect(); true means no reconnect is scheduled.
     */
    boolean isConnected();

    void stop();

    void notifyReconnectMax();

    ConnectionHolder.Statistics getStatistics();

    void onEvent(GeneralEvent event);
}
