/*
 * Keeps one live long connection, picked by racing candidate horses, one round at a time, across
 * the rounds of a Race. connect starts a race until one has succeeded and afterwards adds holders
 * to the current winner; scheduleReconnect arms a single backoff timer that starts a new race.
 * While connecting is true, work from scheduleStart, send, stop and resetConnection goes into
 * pendingTasks, and RaceObserver takes that list under the connector's monitor when the race ends.
 * Listener fields live on the connector and are copied onto each winning connection, so they
 * survive a connection being replaced. stop cancels token-tagged main-handler posts and tears the
 * connection down at once or after the running race.
 */
package app.fenlevik;

import talvenix.chrome.base.TaskRunnable;
import talvenix.chrome.net.DispatchRunnable;

import com.velbeno.gifshow.entity.Race;
import com.velbeno.livestream.longconnection.ConnectionHolder;
import com.velbeno.livestream.longconnection.HeartbeatListener;
import com.velbeno.livestream.longconnection.LiveConnection;
import com.velbeno.livestream.longconnection.LiveInfoListener;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.OnConnectionExceptionListener;
import com.velbeno.livestream.longconnection.RaceResult;
import com.velbeno.livestream.longconnection.exception.HorseRaceFailedException;
import com.velbeno.livestream.longconnection.exception.ReconnectMaxException;
import com.velbeno.livestream.longconnection.horserace.Horse;
import com.velbeno.livestream.longconnection.horserace.Round;
import com.velbeno.livestream.longconnection.horserace.HorseRaceApplyFunction;
import com.velbeno.livestream.longconnection.horserace.HorseRaceSuccessAction;
import com.velbeno.livestream.longconnection.horserace.HorseRaceErrorAction;

import event.GeneralEvent;
import logging.Logger;
import racing.HorseRaceRegistry;
import racing.HorseRaceState;
import connection.ConnectionState;
import app.util5.MainHandler;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableTimeBarrier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LiveConnector implements FenleVikTransport {

    private static final String TAG = "ks://HorseRunner";
    public static final Object lock = new Object();
    /**
     * Per-instance tag for every MainHandler.postDelayed call here, so stop() can cancel only this
     * connector's posts.
     */
    private final Object token = new Object();

    /**
     * Holds the rounds, start time, cost and success flag; mSuccess decides whether connect races
     * again or reuses the connection.
     */
    public final Race race;
    public Disposable connectDisposable;
    public Disposable raceDisposable;
    /**
     * Non-null only while a reconnect timer is armed; the timer callback and stop() are the only
     * places it is cleared or disposed.
     */
    public Disposable retryDisposable;
    /**
     * Starts as a new RaceResult rather than null; each successful race replaces it with the
     * winner's result.
     */
    public RaceResult connection = new RaceResult();

    public boolean stopped;
    public boolean retryEnabled;
    /**
     * Set by startRace and cleared under the connector's monitor by RaceObserver; connect and the
     * reconnect timer read it without locking.
     */
    public volatile boolean connecting;

    public OnConnectionExceptionListener exceptionListener;
    public LiveInfoListener infoListener;
    public LiveMessageListener messageListener;
    public HeartbeatListener heartbeatListener;

    // Work deferred while a horse race is running; drained once the race succeeds, or once it
    // fails after stop().
    public List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Incremented once for each reconnect timer firing that actually starts a race.
     */
    public long reconnectCount = 0L;

    public LiveConnector(Race race, boolean retryEnabled) {
        this.race = race;
        this.retryEnabled = retryEnabled;
    }

    @Override
    public void connect(final ConnectionHolder connectionHolder) {
        if (stopped) {
            throw new IllegalStateException("Connector has been stopped");
        } else if (!this.race.mSuccess) {
            if (!this.connecting) {
                if (this.messageListener != null) {
                    this.messageListener.onConnectionStart(true);
                }
                this.startRace(connectionHolder, true);
            }
        } else {
            // The new holder takes the server URI info of the holder the winning connection was
            // made with.
            if (this.connection.liveConnection.connectionHolder != null) {
                connectionHolder.mServerUriInfo = this.connection.liveConnection.connectionHolder.mServerUriInfo;
            }
            if (this.messageListener != null) {
                this.messageListener.onConnectionStart(false);
            }
            this.connection.addHolder(connectionHolder);
            this.connection.start();
        }
    }

    @Override
    public void scheduleReconnect(final ConnectionHolder connectionHolder, final int reason, final Throwable throwable) {
        if (stopped) {
            throw new IllegalStateException("Connector has been stopped");
        } else {
            if (retryDisposable == null) {
                int mRetryCount = connectionHolder.mRetryCount;
                // Backoff index is max(mRetryCount - 1, 0), so retry counts 0 and 1 both use index
                // 0, and 3 uses index 2.
                long backoff = this.connection.getBackoff(Math.max(mRetryCount - 1, 0));
                retryDisposable = Observable.timer(backoff, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                                // If a race is already running the timer does nothing except clear
                                // retryDisposable; otherwise the old connection's listeners are
                                // detached before a new race starts without the start log.
                                if (!LiveConnector.this.connecting) {
                                    LiveConnector.this.connection.liveConnection.exceptionListener = null;
                                    LiveConnector.this.connection.liveConnection.messageListener = null;
                                    LiveConnector.this.reconnectCount += 1L;
                                    LiveConnector.this.race.clearState();
                                    if (LiveConnector.this.messageListener != null) {
                                        LiveConnector.this.messageListener.onConnectionReconnect(reason, throwable);
                                    }
                                    LiveConnector.this.startRace(connectionHolder, false);
                                }
                                LiveConnector.this.retryDisposable = null;
                            }
                        });
            }

        }
    }

    @Override
    public void scheduleStart() {
        synchronized (this) {
            if (this.connecting) {
                this.pendingTasks.add(new Runnable() {
                    @Override
                    public void run() {
                        MainHandler.postDelayed(new DispatchRunnable(LiveConnector.this), token, 0L);
                    }
                });
            } else {
                // Posts carry this connector's token so stop() can cancel them with
                // MainHandler.cancel(token).
                MainHandler.postDelayed(new DispatchRunnable(this), token, 0L);
            }
        }
    }

    /**
     * Priority and the optional flush are applied right away, while the TaskRunnable post carries
     * the token so stop() can cancel it.
     */
    public final void dispatchMessage(ConnectionState connectionState, int priority, boolean flush) {
        this.connection.setPriority(priority);
        if (flush) {
            this.connection.flush();
        }
        MainHandler.postDelayed(new TaskRunnable(this, connectionState), token, 0L);
    }

    @Override
    public void send(final ConnectionState connectionState, final int priority, final boolean cleanQueue) {
        synchronized (this) {
            if (this.connecting) {
                this.pendingTasks.add(new Runnable() {
                    @Override
                    public void run() {
                        LiveConnector.this.dispatchMessage(connectionState, priority, cleanQueue);
                    }
                });
            } else {
                this.dispatchMessage(connectionState, priority, cleanQueue);
            }
        }
    }

    /**
     * Maps each horse of the round through HorseRaceApplyFunction, joins them into one Single
     * through ObservableTimeBarrier and fails the round if it takes longer than round.mTimeout. On
     * failure it records the round's cost and recurses into the next round, so the subscriber sees
     * either the first winner or the last round's error.
     */
    public Single<HorseRaceState> raceHorses(final Round round, final ConnectionHolder holder) {
        // Each round gets its own registry, created with the round's timeout and the connector's
        // retry setting.
        HorseRaceRegistry holderRegistry = new HorseRaceRegistry(round.mTimeout, retryEnabled);

        List<Horse> horseList = round.mHorses;
        holderRegistry.pending = new ArrayList<>();

        return ObservableTimeBarrier.from(Observable.fromIterable(horseList)
                        .map(new HorseRaceApplyFunction(holderRegistry, holder)))
                .doOnSuccess(new HorseRaceSuccessAction(holderRegistry))
                .timeout(round.mTimeout, TimeUnit.MILLISECONDS).doOnError(new HorseRaceErrorAction(holderRegistry)).
                        doOnSuccess(new Consumer<HorseRaceState>() {
                            @Override
                            public void accept(@NonNull HorseRaceState horseRaceState) throws Exception {
                                // Once stopped, a winning round's cost and success flag are left
                                // untouched.
                                if (!stopped) {
                                    HorseRaceState.builder().record("raceComplete", System.currentTimeMillis());
                                    long currentTimeMillis = System.currentTimeMillis();
                                    round.mCost = currentTimeMillis - round.mStartTime;
                                    round.mSuccess = true;
                                }
                            }
                        }).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        // Nested rounds subscribe in turn, so raceDisposable ends up holding the
                        // latest round's subscription.
                        LiveConnector.this.raceDisposable = disposable;
                        round.mStartTime = System.currentTimeMillis();
                    }
                }).onErrorResumeNext(new Function<Throwable, SingleSource<? extends HorseRaceState>>() {
                    @Override
                    public SingleSource<? extends HorseRaceState> apply(@NonNull Throwable throwable) throws Exception {
                        long currentTimeMillis = System.currentTimeMillis();
                        round.mCost = currentTimeMillis - round.mStartTime;
                        int currentIndex = LiveConnector.this.race.mRounds.indexOf(round);
                        // With three rounds, a failure in round 0 or 1 moves on to the next round,
                        // while a failure in round 2 fails because 2 < 2 is false.
                        if (currentIndex < LiveConnector.this.race.mRounds.size() - 1) {
                            return LiveConnector.this.raceHorses(LiveConnector.this.race.mRounds.get(currentIndex + 1), holder);
                        } else {
                            return Single.error(throwable);
                        }
                    }
                });
    }

    /**
     * connecting is set before subscribing, so calls made during the race are queued; the race
     * starts even when stopped, and only the shared timeline reset is skipped.
     */
    public final void startRace(final ConnectionHolder holder, final boolean log) {
        if (!stopped) {
            this.race.mStartTime = System.currentTimeMillis();
            HorseRaceState.Builder raceTimeline = HorseRaceState.builder();
            long raceStartTime = this.race.mStartTime;
            raceTimeline.records.clear();
            raceTimeline.extras.clear();
            raceTimeline.startTime = raceStartTime;
        }

        this.connecting = true;

        // Every race, first or reconnect, begins at round 0.
        this.raceHorses(this.race.mRounds.get(0), holder).subscribe(new RaceObserver(log));
    }

    /**
     * Receives the final result of a race, installs the winner, updates the race's cost and
     * success flag and drains pendingTasks as the comments below describe.
     */
    class RaceObserver implements SingleObserver<HorseRaceState> {

        // Read by ConnectorTask once the race has completed.
        final LiveConnector owner = LiveConnector.this;
        private final boolean log;

        RaceObserver(boolean log) {
            this.log = log;
        }

        @Override
        public void onSuccess(@NonNull HorseRaceState horseRaceState) {
            // The previous connection is reset and closed before it is replaced by the race winner.
            if (LiveConnector.this.connection != null) {
                LiveConnector.this.connection.reset();
                LiveConnector.this.connection.release();
            }

            LiveConnector.this.connection = horseRaceState.result;
            // Listener fields are copied from the connector onto the winner before start(), so
            // listeners set or cleared during the race take effect here; after stop() these are
            // all null.
            if (LiveConnector.this.connection != null) {
                LiveConnection liveConnection = LiveConnector.this.connection.liveConnection;
                liveConnection.exceptionListener = exceptionListener;
                liveConnection.liveInfoListener = LiveConnector.this.infoListener;
                liveConnection.messageListener = LiveConnector.this.messageListener;
                liveConnection.enterRoomAckListener = LiveConnector.this.messageListener;
                LiveConnector.this.connection.liveConnection.heartbeatListener = LiveConnector.this.heartbeatListener;
                LiveConnector.this.connection.start();
            }

            final List<Runnable> tasks;
            synchronized (LiveConnector.this) {
                LiveConnector.this.connecting = false;
                tasks = new ArrayList<>(LiveConnector.this.pendingTasks);
                LiveConnector.this.pendingTasks.clear();
            }
            // The race cost is computed before ConnectorTask is posted, since that task reads it;
            // e.g. start 10000 and now 10450 give 450 ms.
            if (!LiveConnector.this.stopped) {
                long currentTimeMillis = System.currentTimeMillis();
                LiveConnector.this.race.mCost = currentTimeMillis - LiveConnector.this.race.mStartTime;
                LiveConnector.this.race.mSuccess = true;

                MainHandler.post(new ConnectorTask(this, log));

                long connectionCost = horseRaceState.horse.mCost;
                String hostAndPort = horseRaceState.horse.mHostAndPort;

                Logger.log(
                        TAG,
                        "raceComplete",
                        "mRaceCost",
                        LiveConnector.this.race.mCost,
                        "mConnectionCost",
                        connectionCost,
                        "hostAndPort",
                        hostAndPort
                );
            }

            // Tasks run in the order they were queued, and each is removed after it runs. The
            // queued tasks are taken together with clearing connecting, so none is missed. Only
            // success, or a failure after stop(), drains the list, so tasks queued during a failed
            // race wait for a later successful one.
            Iterator iterator = tasks.iterator();
            while (iterator.hasNext()) {
                Runnable runnable = (Runnable) iterator.next();
                runnable.run();
                iterator.remove();
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // connectDisposable holds the subscription to the whole race chain, which covers every
            // round.
            connectDisposable = disposable;
        }

        @Override
        public void onError(Throwable throwable) {
            // On a stopped connector the cost and success flag are not updated.
            if (!LiveConnector.this.stopped) {
                long currentTimeMillis = System.currentTimeMillis();
                LiveConnector.this.race.mCost = currentTimeMillis - LiveConnector.this.race.mStartTime;
                LiveConnector.this.race.mSuccess = false;
            }

            // Pending tasks are not run on failure unless stop() ran. The last round's error is
            // wrapped in HorseRaceFailedException for the listener.
            final List<Runnable> tasks = new ArrayList<>();
            synchronized (LiveConnector.this) {
                LiveConnector.this.connecting = false;
                if (LiveConnector.this.stopped) {
                    tasks.addAll(LiveConnector.this.pendingTasks);
                    LiveConnector.this.pendingTasks.clear();
                }
            }
            for (Runnable task : tasks) {
                task.run();
            }

            if (LiveConnector.this.exceptionListener != null) {
                LiveConnector.this.exceptionListener.onClientException(new HorseRaceFailedException(throwable));
            }
        }
    }


    @Override
    public void setMessageListener(LiveMessageListener liveMessageListener) {
        this.messageListener = liveMessageListener;
        this.connection.liveConnection.messageListener = liveMessageListener;
    }

    @Override
    public void setHeartbeatListener(HeartbeatListener heartbeatListener) {
        this.heartbeatListener = heartbeatListener;
        this.connection.liveConnection.heartbeatListener = heartbeatListener;
    }

    @Override
    public void resetConnection() {
        if (!this.race.mSuccess) {
            this.pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    Objects.requireNonNull(LiveConnector.this.connection);
                }
            });
        } else {
            Objects.requireNonNull(this.connection);
        }
    }

    @Override
    public void setExceptionListener(OnConnectionExceptionListener onConnectionExceptionListener) {
        this.exceptionListener = onConnectionExceptionListener;
        this.connection.liveConnection.exceptionListener = onConnectionExceptionListener;
    }

    @Override
    public boolean isConnected() {
        return this.connection.isConnected();
    }

    @Override
    public void stop() {
        // This cancels every main-handler post tagged with this connector's token, including ones
        // queued by scheduleStart and send.
        MainHandler.cancel(token);
        // Disposing the timer stops an armed reconnect from starting a new race after stop.
        if (this.retryDisposable != null) {
            this.retryDisposable.dispose();
        }

        if (this.race != null) {
            this.race.mSuccess = false;
        }
        this.stopped = true;
        // Clearing these before the teardown means a race still running will copy nulls onto its
        // winner in onSuccess.
        this.exceptionListener = null;
        this.infoListener = null;
        this.messageListener = null;
        this.heartbeatListener = null;

        // While a race runs, the winning connection does not exist yet, so teardown waits in
        // pendingTasks and applies to the winner, or to the current connection if the race fails.
        synchronized (this) {
            if (this.connecting) {
                this.pendingTasks.add(new Runnable() {
                    @Override
                    public void run() {
                        LiveConnector.this.connection.liveConnection.exceptionListener = null;
                        LiveConnector.this.connection.liveConnection.messageListener = null;
                        LiveConnector.this.connection.liveConnection.heartbeatListener = null;
                        LiveConnector.this.connection.release();
                        LiveConnector.this.connection.closeAll();
                    }
                });
            } else {
                this.connection.liveConnection.exceptionListener = null;
                this.connection.liveConnection.messageListener = null;
                this.connection.liveConnection.heartbeatListener = null;
                this.connection.release();
                this.connection.closeAll();
            }
        }
    }

    @Override
    public void setInfoListener(LiveInfoListener liveInfoListener) {
        this.infoListener = liveInfoListener;
        this.connection.liveConnection.liveInfoListener = liveInfoListener;
    }


    @Override
    public void notifyReconnectMax() {
        if (this.exceptionListener != null) {
            this.exceptionListener.onClientException(new ReconnectMaxException());
        }
    }


    @Override
    public ConnectionHolder.Statistics getStatistics() {
        return this.connection.liveConnection.statistics;
    }

    @Override
    public void onEvent(GeneralEvent event) {
    }

}
