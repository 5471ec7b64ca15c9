package app.livestream.dispatch;

import com.velbeno.livestream.longconnection.LiveConnection;

/**
 * Runs on the worker when the enter-room wait is over: without an enter-room ack (event 300) by
 * then, the timeout is reported on the main thread.
 */
public class EnterRoomTask implements Runnable {
    public static final long TIMEOUT_MS = 10000L;

    public final LiveConnection connection;

    public EnterRoomTask(LiveConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (!connection.eventTimes.containsKey(300)) {
            connection.handler.post(new EnterRoomTimeOutDispatcher(this));
        }
    }
}
