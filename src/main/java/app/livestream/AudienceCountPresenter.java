/*
 * Shows the live audience count while a stream is pushing by polling on an interval that the
 * responses can change. onBind registers observers on the LiveContext: pushing=true starts
 * polling, any stopPushFlag change stops it, and pushError goes to a LiveStatusSubscriber. Each
 * tick goes to an EventConsumer, and watcherConsumer handles the responses: it updates the count
 * view, may restart polling with a new interval, and after repeated errors posts a push error.
 * paused, set in onUnbind, makes later responses be ignored.
 */
package app.livestream;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.connect.PushErrorEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.concurrent.AppSchedulers;
import app.evmero.task.EventConsumer;
import app.live.LiveContext;
import livedata.LiveWatchersResponse;

public class AudienceCountPresenter extends LivePresenter {

    /**
     * Used as the token when WatcherCountConsumer posts a PushErrorNotifier to the main handler.
     */
    public static final Object lock = new Object();
    public TextView audienceCountView;
    /**
     * WatcherCountConsumer replaces this value, choosing 5000 or at least 30000 from each
     * response.
     */
    public long pollIntervalMillis = 5000L;
    public boolean paused;
    public Disposable statusDisposable;
    public Disposable pollDisposable;
    /**
     * Counts errors with code 1016013001; from the second one on, polling stops and a push error
     * is posted.
     */
    public int retryCount;
    /**
     * Copied into the PushErrorEvent that PushErrorNotifier posts.
     */
    public PushErrorEvent.StopReason connectState = PushErrorEvent.StopReason.UNKNOWN;
    public Consumer<LiveWatchersResponse> watcherConsumer = new WatcherCountConsumer(this, 0);
    private PushStateObserver pushingObserver;
    private LiveStatusSubscriber pushErrorObserver;
    private PushStateObserver stopPushObserver;

    public AudienceCountPresenter(LiveContext liveContext) {
        super(liveContext);
    }

    @Override
    public void doBindView(final View root) {
        ButterKnife.bind(this, root);
        audienceCountView = root.findViewById(R.id.live_stream_float_audience_count);
    }

    @Override
    public void onBind() {
        // New observer instances are created on each bind and held in fields, so onUnbind can
        // remove exactly the ones it added.
        pushingObserver = new PushStateObserver(this, 0);
        pushErrorObserver = new LiveStatusSubscriber(this);
        stopPushObserver = new PushStateObserver(this, 1);
        liveContext.pushing.observers.add(pushingObserver);
        liveContext.pushError.observers.add(pushErrorObserver);
        liveContext.stopPushFlag.observers.add(stopPushObserver);
    }

    @Override
    public void onUnbind() {
        // Marks paused, so later responses are ignored, and ends polling and the observers added in onBind.
        paused = true;
        stopPolling();
        liveContext.pushing.observers.remove(pushingObserver);
        liveContext.pushError.observers.remove(pushErrorObserver);
        liveContext.stopPushFlag.observers.remove(stopPushObserver);
    }

    public void startPolling() {
        // Stopping first means a restart never leaves two interval streams running at once.
        stopPolling();
        // At 5000 ms or less the first tick fires at once; above that it waits one full period, so
        // after a switch to 30000 the next poll comes 30 s later.
        long initialDelay = pollIntervalMillis > 5000 ? pollIntervalMillis : 0;
        pollDisposable = Observable
                .interval(initialDelay, pollIntervalMillis, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe(new EventConsumer(this), ErrorConsumer.silentInstance);
    }

    /**
     * Disposes both subscriptions and clears them, so calling this again, or before anything has
     * started, does nothing.
     */
    public void stopPolling() {
        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            statusDisposable.dispose();
        }
        statusDisposable = null;

        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        pollDisposable = null;
    }
}
