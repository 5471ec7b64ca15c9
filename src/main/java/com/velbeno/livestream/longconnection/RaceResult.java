package com.velbeno.livestream.longconnection;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection a race produced, shared by every holder that joins the live room through it.
 * Reconnect delays back off exponentially from one second up to thirty.
 */
public class RaceResult {
    public static final long BASE_BACKOFF_MS = 1000L;
    public static final long MAX_BACKOFF_MS = 30_000L;

    public final LiveConnection liveConnection = new LiveConnection();
    public final List<ConnectionHolder> holders = new ArrayList<>();
    public int priority;
    public boolean started;

    /** The delay before reconnect attempt number retryCount (0-based). */
    public long getBackoff(int retryCount) {
        return Math.min(MAX_BACKOFF_MS, BASE_BACKOFF_MS << Math.min(Math.max(retryCount, 0), 5));
    }

    public synchronized void addHolder(ConnectionHolder holder) {
        holders.add(holder);
        if (liveConnection.connectionHolder == null) {
            liveConnection.connectionHolder = holder;
        }
    }

    /** Starts the connection once. */
    public synchronized void start() {
        if (!started) {
            started = true;
            liveConnection.start();
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** Drops the messages queued on the connection. */
    public void flush() {
        liveConnection.flush();
    }

    public boolean isConnected() {
        return liveConnection.isConnected();
    }

    /** Forgets the holders so the result can be replaced by a new race's. */
    public synchronized void reset() {
        holders.clear();
        started = false;
    }

    /** Disconnects. */
    public synchronized void release() {
        started = false;
        liveConnection.disconnect();
    }

    /** Detaches every holder. */
    public synchronized void closeAll() {
        holders.clear();
    }
}
