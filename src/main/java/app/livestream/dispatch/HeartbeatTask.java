/*
 * A heartbeat loop that reschedules itself on the connection's worker. Each run first checks that
 * it is still the connection's current task and that a channel exists. It then either posts an
 * interruption to the exception listener on the handler thread, or it clears the ack flag, sends a
 * new RoomMessage, posts the send time to the heartbeat listener and schedules itself again. It
 * shares its ack state with the ack handler through the alive flag and missedCount.
 */
package app.livestream.dispatch;

import android.os.SystemClock;

import app.livestream.handler.HeartbeatAckHandler;
import app.wire2.RoomMessage;
import com.velbeno.livestream.longconnection.HeartbeatListener;
import com.velbeno.livestream.longconnection.LiveConnection;
import com.velbeno.livestream.longconnection.OnConnectionExceptionListener;
import com.velbeno.livestream.longconnection.exception.HeartBeatInterruptException;

import java.util.concurrent.TimeUnit;

import transport.MessageChannel;

/**
 * Sends the heartbeat (payload type 1) every heartbeatIntervalMs on the worker. When MAX_MISSED
 * heartbeats in a row got no ack (HeartbeatAckHandler clears the count), the connection is
 * reported as interrupted.
 */
public class HeartbeatTask implements Runnable {
    public static final int MAX_MISSED = 3;
    public static final long DEFAULT_INTERVAL_MS = 20000L;

    public final LiveConnection connection;
    public final HeartbeatAckHandler ackHandler;

    public HeartbeatTask(LiveConnection connection, HeartbeatAckHandler ackHandler) {
        this.connection = connection;
        this.ackHandler = ackHandler;
    }

    @Override
    public void run() {
        // A task that has been replaced by another instance in heartbeatTask, or one whose channel
        // is gone, returns without rescheduling, so a stale loop stops here.
        if (connection.heartbeatTask != this || connection.channelHolder == null) {
            return;
        }
        // The count only grows on runs where the previous heartbeat got no ack. Starting from 0,
        // three unacked runs in a row take missedCount to 1, 2 and 3, and the third reports and is
        // never scheduled again.
        if (!ackHandler.alive && ++ackHandler.missedCount >= MAX_MISSED) {
            connection.handler.post(() -> {
                OnConnectionExceptionListener listener = connection.exceptionListener;
                if (listener != null) {
                    listener.onClientException(new HeartBeatInterruptException());
                }
            });
            return;
        }
        // The flag is cleared before sending, so an ack that arrives before the next run sets it
        // back to true; if it is still false then, that run counts a miss.
        ackHandler.alive = false;
        new MessageChannel(connection.channelHolder.channel).send(new RoomMessage());
        long time = SystemClock.elapsedRealtime();
        connection.handler.post(() -> {
            HeartbeatListener listener = connection.heartbeatListener;
            if (listener != null) {
                listener.onHeartbeatSend(time);
            }
        });
        // A zero or negative configured interval falls back to 20 seconds.
        long interval = connection.heartbeatIntervalMs > 0 ? connection.heartbeatIntervalMs : DEFAULT_INTERVAL_MS;
        connection.worker.schedule(this, interval, TimeUnit.MILLISECONDS);
    }
}
