/*
 * Routes a live long connection across a list of host addresses, choosing hosts by the probe
 * results that LongConnectionTester keeps. connect registers the network observer, picks the
 * best-ranked host once and starts the shared RaceResult. scheduleReconnect moves currentServer to
 * the next host in a fresh ranking and posts a restart after a backoff through MainHandler. stop
 * bumps a generation counter so that pending restarts return early, drops listeners, closes the
 * connection and unregisters the observer. The listener setters write straight into the
 * connection's LiveConnection, so they act on whatever connection is held.
 */
package app.fenlevik;

import android.os.SystemClock;

import event.GeneralEvent;
import connection.ConnectionState;
import app.util5.MainHandler;
import app.network2.NetworkMonitor;
import com.velbeno.livestream.longconnection.ConnectionHolder;
import com.velbeno.livestream.longconnection.HeartbeatListener;
import com.velbeno.livestream.longconnection.LiveConnection;
import com.velbeno.livestream.longconnection.LiveInfoListener;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.OnConnectionExceptionListener;
import com.velbeno.livestream.longconnection.RaceResult;
import com.velbeno.utility.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class HostRouter implements FenleVikTransport {

    /**
     * Host strings as given; each is looked up in the tester's serverStatus by its exact text.
     */
    public final List<String> hosts;
    /**
     * Host in use; set once by connect and rotated by scheduleReconnect, so it is kept across
     * calls.
     */
    public ConnectionHolder.ServerUriInfo currentServer;
    public RaceResult connection = new RaceResult();
    /**
     * Incremented by stop; a queued restart compares it with its captured copy and does nothing if
     * they differ.
     */
    private volatile int reconnectGeneration;

    public HostRouter(List<String> hosts) {
        this.hosts = hosts;
    }

    /**
     * Builds three buckets and joins them: fast hosts first, then slow ones, then those with no
     * usable result, each bucket keeping input order. Example: hosts [a, b, c] with a SLOW, b
     * untested and c FAST give [c fast, a slow, b none].
     */
    public static List<ConnectionHolder.ServerUriInfo> sortByQuality(List<String> hosts) {
        List<ConnectionHolder.ServerUriInfo> result = new ArrayList<>();
        List<ConnectionHolder.ServerUriInfo> unknown = new ArrayList<>();
        List<ConnectionHolder.ServerUriInfo> other = new ArrayList<>();
        for (String host : hosts) {
            LongConnectionTester.TestResult status = LongConnectionTester.getInstance().serverStatus.get(host);
            boolean needTest;
            if (status == null) {
                needTest = true;
            } else {
                // A result older than six test intervals (30 minutes) counts as stale and ranks as
                // untested; a result whose time is still 0 is not stale and falls through to the
                // last else.
                needTest = status.time != 0 && SystemClock.elapsedRealtime() - status.time >= LongConnectionTester.NET_TEST_MIN_INTERVAL * 6;
            }
            if (needTest) {
                other.add(new ConnectionHolder.ServerUriInfo(host, "none"));
            } else if (status.status == LongConnectionTester.TestStatus.FAST) {
                result.add(new ConnectionHolder.ServerUriInfo(host, "fast"));
            } else if (status.status == LongConnectionTester.TestStatus.SLOW) {
                unknown.add(new ConnectionHolder.ServerUriInfo(host, "slow"));
            } else {
                // WAIT and FAIL results land here together with the untested hosts.
                other.add(new ConnectionHolder.ServerUriInfo(host, "none"));
            }
        }
        result.addAll(unknown);
        result.addAll(other);
        return result;
    }

    @Override
    public void connect(ConnectionHolder holder) {
        LongConnectionTester.getInstance().startObserving();
        List<ConnectionHolder.ServerUriInfo> sorted = sortByQuality(this.hosts);

        // The first ranked host is taken only when no server is set yet; later connects reuse
        // currentServer, so hosts must be non-empty on the first call.
        if (this.currentServer == null) {
            this.currentServer = sorted.get(0);
        }
        holder.mServerUriInfo = currentServer;
        connection.addHolder(holder);
        connection.start();

    }

    @Override
    public void send(ConnectionState state, int what, boolean foreground) {

        connection.start();
    }

    @Override
    public void scheduleReconnect(ConnectionHolder holder, int retryIndex, Throwable throwable) {
        LongConnectionTester.getInstance().startObserving();
        List<ConnectionHolder.ServerUriInfo> sort = sortByQuality(this.hosts);

        // Moves to the host after the current one in the fresh ranking, wrapping at the end: with
        // [a, b, c] and current c, index 2 gives (2+1)%3 = 0, so a. If current is not in the list
        // it stays unchanged, and connect must have set it first.
        for (int i = 0; i < sort.size(); i++) {
            if (sort.get(i).mServerUri.equals(currentServer.mServerUri)) {
                currentServer = sort.get((i + 1) % sort.size());
                break;
            }
        }
        // Retry counts 0 and 1 both map to backoff index 0.
        long delayMs = this.connection.getBackoff(Math.max(holder.mRetryCount - 1, 0));
        int debug = AppConstants.DEBUG;

        holder.mServerUriInfo = currentServer;
        final int generation = reconnectGeneration;
        // Reconnects after the backoff delay unless stop was called meanwhile; the dropped
        // connection is released first, so it can start again.
        MainHandler.postDelayed(() -> {
            if (generation != reconnectGeneration) {
                return;
            }
            connection.release();
            connection.addHolder(holder);
            connection.start();
        }, delayMs);
    }

    @Override
    public void scheduleStart() {
    }

    @Override
    public void onEvent(GeneralEvent event) {
    }

    @Override
    public void setHeartbeatListener(HeartbeatListener listener) {
        this.connection.liveConnection.heartbeatListener = listener;
    }

    @Override
    public void setInfoListener(LiveInfoListener listener) {
        this.connection.liveConnection.liveInfoListener = listener;
    }

    @Override
    public void setExceptionListener(OnConnectionExceptionListener liveExceptionListener) {
        this.connection.liveConnection.exceptionListener = liveExceptionListener;
    }

    @Override
    public void setMessageListener(LiveMessageListener liveMsgListener) {
        this.connection.liveConnection.messageListener = liveMsgListener;
        // One listener also receives enter-room acknowledgements.
        this.connection.liveConnection.enterRoomAckListener = liveMsgListener;
    }

    @Override
    public void resetConnection() {
    }

    @Override
    public void stop() {
        // Incremented first so that any restart already posted sees a new generation and returns.
        reconnectGeneration++;
        connection.liveConnection.exceptionListener = null;
        connection.liveConnection.messageListener = null;
        connection.liveConnection.heartbeatListener = null;
        connection.closeAll();
        this.connection.release();
        // The tester is process-wide, so this unregisters network observing for every router;
        // clearing observer lets the next startObserving register again.
        LongConnectionTester instance = LongConnectionTester.getInstance();
        Observer observer = instance.observer;
        if (observer != null) {
            String message = "removeObserver from " + observer;
            int debug = AppConstants.DEBUG;
            NetworkMonitor.INSTANCE.getState().deleteObserver(observer);
            instance.observer = null;
        }

    }

    @Override
    public boolean isConnected() {
        return this.connection.isConnected();
    }

    @Override
    public ConnectionHolder.Statistics getStatistics() {
        return this.connection.liveConnection.statistics;
    }

    @Override
    public void notifyReconnectMax() {
    }
}
