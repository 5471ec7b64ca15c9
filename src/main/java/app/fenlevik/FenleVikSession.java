/*
 * Ties one live room's long connection to the rest of the push: start() builds a connector, makes
 * a single Dispatcher its message, exception and heartbeat listener, and the Dispatcher fans each
 * callback out to one of three listener lists. holder is shared with the connector and carries the
 * stream id, the author flag and the retry count that both reconnect() and getReconnectTime() use.
 * connectionClosed, once set by disconnect(), keeps start() and reconnect() from acting. Calls
 * that arrive before transport exists are kept as Runnables and replayed in arrival order right
 * after connect().
 */
package app.fenlevik;

import android.os.Handler;
import android.os.Looper;

import app.live.LiveRoomInfo;
import app.push.PushSession;

import com.velbeno.livestream.longconnection.ConnectionHolder;
import com.velbeno.livestream.longconnection.HeartbeatListener;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.OnConnectionExceptionListener;
import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;
import com.velbeno.livestream.longconnection.exception.ServerException;
import com.velbeno.livestream.longconnection.model.EstablishParam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import registry.ListenerRegistry;
import com.velbeno.livestream.longconnection.SCActionSignalMessageListener;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

/**
 * The long connection of the live being pushed: connects a LiveConnector for the room in config
 * and hands its messages, failures and heartbeats to every registered listener. Work asked for
 * before the connector exists waits in pendingTasks.
 */
public class FenleVikSession {
    /** The session of the running push, or null. */
    public static FenleVikSession instance;

    /**
     * Read twice: the constructor copies its stream id and author flag into holder, and start()
     * uses its race and tags to choose the connector.
     */
    public final LiveRoomInfo config;
    public final PushSession pushSession = new PushSession();
    /**
     * Passed to both connect() and scheduleReconnect(), so the connector and this session see the
     * same mRetryCount.
     */
    public final ConnectionHolder holder = new ConnectionHolder();
    /**
     * Copy-on-write lists let a listener be added or removed while a Dispatcher loop runs; the
     * loop keeps iterating the snapshot it started with.
     */
    public final List<LiveMessageListener> listeners = new CopyOnWriteArrayList<>();
    public final List<OnConnectionExceptionListener> exceptionListeners = new CopyOnWriteArrayList<>();
    public final List<HeartbeatListener> heartbeatListeners = new CopyOnWriteArrayList<>();
    /**
     * A plain ArrayList with no locking; it is only drained inside start(), once a transport has
     * been set.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();
    /** Listeners of action-signal messages (such as ad notices), by message type. */
    public final ListenerRegistry registry = new ListenerRegistry();
    /**
     * disconnect() clears every callback and message posted to this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until start() finds a race or a tag list, so for a room with neither, reconnect()
     * and disconnect() only ever queue.
     */
    public FenleVikTransport transport;
    public boolean phoneCallActive;
    /**
     * Set only by disconnect() and never cleared here, so a disconnected session cannot be started
     * or reconnected again.
     */
    public boolean connectionClosed;
    /** The configured reconnect limit; the push presenter never goes below 9. */
    public int maxReconnectCount = 5;

    /**
     * The stream id and author flag go into holder before any connect(), which receives the same
     * holder.
     */
    public FenleVikSession(LiveRoomInfo config) {
        this.config = config;
        holder.mLiveStreamId = config.getLiveStreamId();
        holder.mIsAuthor = config.isAnchor();
    }

    /**
     * Keys the registry by the simple class name: a listener for SomeMessage is stored under
     * "SomeMessage", so two classes with the same simple name share a key.
     */
    public <T> void addListener(Class<T> type, SCActionSignalMessageListener<T> listener) {
        registry.add(type.getSimpleName(), listener);
    }

    /**
     * Connects, then runs the work queued before the connector existed. A room with a race of
     * rounds races them (LiveConnector); one with only a socket host list connects to its hosts in
     * turn (HostRouter); a room with neither (no long-connection servers in the push config) is not
     * connected.
     */
    public void start() {
        // Makes start() one-shot: a second call once transport is set, or any call after
        // disconnect(), returns with nothing done.
        if (transport != null || connectionClosed) {
            return;
        }
        FenleVikTransport connector;
        // A race counts only if its round list is non-null and non-empty; a race with an empty
        // list falls through to the tag hosts.
        if (config.getRace() != null && config.getRace().mRounds != null && !config.getRace().mRounds.isEmpty()) {
            connector = new LiveConnector(config.getRace(), true);
        } else if (config.getTags() != null && !config.getTags().isEmpty()) {
            connector = new HostRouter(config.getTags());
        } else {
            // Returning here leaves transport null and pendingTasks untouched.
            return;
        }
        Dispatcher dispatcher = new Dispatcher();
        connector.setMessageListener(dispatcher);
        connector.setExceptionListener(dispatcher);
        connector.setHeartbeatListener(dispatcher);
        // transport is set before connect(), so a reconnect() made during or after connect() goes
        // straight to the connector instead of the queue.
        transport = connector;
        connector.connect(holder);
        // Copying and clearing first means a task that adds to pendingTasks doesn't alter the list
        // being iterated.
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** Reconnects a connection that is down; a live connection is left alone. */
    public void reconnect(int reason, Throwable throwable) {
        if (transport == null) {
            // The lambda keeps reason and throwable, so the replayed call after start() behaves as
            // if made then.
            pendingTasks.add(() -> reconnect(reason, throwable));
        } else if (!connectionClosed && !transport.isConnected()) {
            // The count goes up before scheduling, so the connector and getReconnectTime() see the
            // new attempt number.
            holder.mRetryCount++;
            transport.scheduleReconnect(holder, reason, throwable);
        }
    }

    /** Reconnect delay in ms for the current retry count, growing up to 30 s. */
    public long getReconnectTime() {
        // Doubles per retry: count 0 gives 1000, 2 gives 4000, 4 gives 16000; from 5 on, 1000 << 5
        // is 32000, capped to 30000. The inner min keeps the shift at most 5, so large counts
        // cannot overflow the long.
        return Math.min(30000L, 1000L << Math.min(holder.mRetryCount, 5));
    }

    /** Drops the listeners; the connection itself stays until disconnect(). */
    public void release() {
        // The action-signal registry and pendingTasks are left as they are.
        listeners.clear();
        exceptionListeners.clear();
        heartbeatListeners.clear();
    }

    public void disconnect() {
        // Set before anything else so a start() or reconnect() that runs afterwards returns early.
        connectionClosed = true;
        // A null token removes every pending callback and message on the main handler, not just
        // this session's.
        mainHandler.removeCallbacksAndMessages(null);
        if (transport == null) {
            pendingTasks.add(new DisconnectRunnable(this));
        } else {
            transport.stop();
        }
    }

    /** Passes everything the connector reports on to the session's listeners. */
    public class Dispatcher extends LiveMessageListener.SimpleLiveMessageListener
            implements OnConnectionExceptionListener, HeartbeatListener {
        /**
         * Connection and message callbacks go to listeners only; exceptions go to
         * exceptionListeners and heartbeats to heartbeatListeners.
         */
        @Override public void onConnectionStart(boolean needRace) {
            for (LiveMessageListener l : listeners) l.onConnectionStart(needRace);
        }
        @Override public void onConnectionEstablished(EstablishParam param) {
            for (LiveMessageListener l : listeners) l.onConnectionEstablished(param);
        }
        @Override public void onConnectionInterrupt() {
            for (LiveMessageListener l : listeners) l.onConnectionInterrupt();
        }
        @Override public void onConnectionPause(int pauseType) {
            for (LiveMessageListener l : listeners) l.onConnectionPause(pauseType);
        }
        @Override public void onConnectionReconnect(int count, Throwable throwable) {
            for (LiveMessageListener l : listeners) l.onConnectionReconnect(count, throwable);
        }
        @Override public void onConnectionResume() {
            for (LiveMessageListener l : listeners) l.onConnectionResume();
        }
        @Override public void onEnterRoomAckReceived(LiveStreamProto.SCEnterRoomAck ack) {
            for (LiveMessageListener l : listeners) l.onEnterRoomAckReceived(ack);
        }
        @Override public void onFeedReceived(LiveStreamProto.SCFeedPush feed) {
            for (LiveMessageListener l : listeners) l.onFeedReceived(feed);
        }
        /**
         * A second onFeedReceived overload, chosen by argument type, for the watching list.
         */
        @Override public void onFeedReceived(LiveStreamProto.SCLiveWatchingList list) {
            for (LiveMessageListener l : listeners) l.onFeedReceived(list);
        }
        @Override public void onAuthorNetworkBad(LiveStreamProto.SCAuthorPushTrafficZero zero) {
            for (LiveMessageListener l : listeners) l.onAuthorNetworkBad(zero);
        }
        @Override public void onAuthorPause(LiveStreamProto.SCAuthorPause pause) {
            for (LiveMessageListener l : listeners) l.onAuthorPause(pause);
        }
        @Override public void onAuthorResume(LiveStreamProto.SCAuthorResume resume) {
            for (LiveMessageListener l : listeners) l.onAuthorResume(resume);
        }
        @Override public void onAuthorStreamStatusChange(LiveStreamProto.SCAuthorStreamStatus status) {
            for (LiveMessageListener l : listeners) l.onAuthorStreamStatusChange(status);
        }
        @Override public void onKtLiveScStateSignal(LiveStreamProto.KtLiveScStateSignal signal) {
            for (LiveMessageListener l : listeners) l.onKtLiveScStateSignal(signal);
        }
        @Override public void onKtLiveScActionSignal(LiveStreamProto.KtLiveScActionSignal signal) {
            for (LiveMessageListener l : listeners) l.onKtLiveScActionSignal(signal);
        }
        /**
         * Each exception kind is forwarded under the same method to every exception listener, in
         * list order.
         */
        @Override public void onChannelException(ChannelException e) {
            for (OnConnectionExceptionListener l : exceptionListeners) l.onChannelException(e);
        }
        @Override public void onClientException(ClientException e) {
            for (OnConnectionExceptionListener l : exceptionListeners) l.onClientException(e);
        }
        @Override public void onServerException(ServerException e) {
            for (OnConnectionExceptionListener l : exceptionListeners) l.onServerException(e);
        }
        /**
         * Both heartbeat timestamps are passed on unchanged.
         */
        @Override public void onHeartbeatAckReceived(long sendTime, long receiveTime) {
            for (HeartbeatListener l : heartbeatListeners) l.onHeartbeatAckReceived(sendTime, receiveTime);
        }
        @Override public void onHeartbeatSend(long time) {
            for (HeartbeatListener l : heartbeatListeners) l.onHeartbeatSend(time);
        }
    }
}
