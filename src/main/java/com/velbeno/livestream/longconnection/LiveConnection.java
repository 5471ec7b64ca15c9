package com.velbeno.livestream.longconnection;

import android.os.Handler;
import android.os.Looper;

import com.velbeno.livestream.longconnection.pk.LivePKMessageListener;

import app.livestream.dispatch.LiveConnectTask;
import channel.NettyChannelHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * One long connection to a live room's socket server, chosen by a race and shared by the holders
 * that joined the room through it. start opens the socket (LiveConnectTask) on the worker; the
 * listeners are told on the main thread (handler) about the connection and the messages it
 * receives.
 */
public class LiveConnection {
    /** The holder whose server the connection uses. */
    public ConnectionHolder connectionHolder;
    public ConnectionHolder.ServerUriInfo serverUriInfo;
    public final ConnectionHolder.Statistics statistics = new ConnectionHolder.Statistics();

    public LiveMessageListener messageListener;
    public OnConnectionExceptionListener exceptionListener;
    public LiveInfoListener liveInfoListener;
    public HeartbeatListener heartbeatListener;
    public LiveMessageListener enterRoomAckListener;
    /** Hears the room's action signals (message type 421). */
    public LiveMessageListener actionSignalListener;
    public LivePKMessageListener pkMessageListener;

    /** Main-thread handler the listeners are called on. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Worker thread of the connection: message handling, heartbeat and timeouts. */
    public final ScheduledThreadPoolExecutor worker = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "live-connection");
        thread.setDaemon(true);
        return thread;
    });
    /** The open socket channel, or null. */
    public NettyChannelHolder channelHolder;
    public Runnable heartbeatTask;

    /** Server-sent reconnect bounds and heartbeat interval (from the enter-room ack), in ms. */
    public long minReconnectMs;
    public long maxReconnectMs;
    public long heartbeatIntervalMs;
    public int lastErrorCode;
    /** elapsedRealtime of protocol events, by event code. */
    public final Map<Integer, Long> eventTimes = new HashMap<>();

    public boolean started;
    public boolean connected;

    public void setListener(LiveMessageListener listener) {
        this.messageListener = listener;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        statistics.connectCount++;
        if (connectionHolder != null) {
            serverUriInfo = connectionHolder.mServerUriInfo;
            // Opens the socket to the holder's server on the worker.
            worker.execute(new LiveConnectTask(this));
        }
    }

    /** Marks the socket open once the pipeline has entered the room. */
    public synchronized void onConnected() {
        connected = true;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** Drops the messages waiting to be sent. */
    public synchronized void flush() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Replaces the channel; the previous one is closed. */
    public synchronized void setChannelHolder(NettyChannelHolder holder) {
        if (channelHolder != null && channelHolder != holder) {
            channelHolder.close();
        }
        channelHolder = holder;
    }

    public synchronized void disconnect() {
        started = false;
        connected = false;
        handler.removeCallbacksAndMessages(null);
        if (heartbeatTask != null) {
            worker.remove(heartbeatTask);
            heartbeatTask = null;
        }
        setChannelHolder(null);
    }
}
