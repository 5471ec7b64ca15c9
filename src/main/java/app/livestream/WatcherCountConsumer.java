/*
 * Handles both outcomes of an audience poll. Kind 0 takes a response, and only while the presenter
 * is not paused: it chooses the next poll interval, writes the formatted count to the view if that
 * view is visible, trims the watcher list to 30, posts a LiveStreamWatcherEvent on the default
 * EventBus, and restarts polling if the interval changed. Any other kind takes an error: it counts
 * only KwaiException with code 1016013001, ignores the first one, and on the second and later ones
 * stops polling and posts a PushErrorNotifier to the main handler with no delay.
 */
package app.livestream;

import android.view.View;
import android.widget.TextView;

import com.kwai.oversea.live.event.LiveStreamWatcherEvent;
import com.velbeno.retrofit.model.KwaiException;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import app.format.MessageFormatter;
import livedata.LiveTopWatcher;
import livedata.LiveWatchersResponse;
import app.util5.MainHandler;

public final class WatcherCountConsumer implements Consumer {
    public final int kind;
    public final AudienceCountPresenter presenter;

    @Override
    public final void accept(Object value) {
        long millis;
        switch (this.kind) {
            case 0:
                AudienceCountPresenter presenter = this.presenter;
                LiveWatchersResponse liveWatchersResponse = (LiveWatchersResponse) value;
                if (!presenter.paused) {
                    List<LiveTopWatcher> list = liveWatchersResponse.mWatchingUsers;
                    // Six or fewer watchers poll every 5 s; a null or longer list polls at the
                    // server's pending duration but never faster than every 30 s, so 45 gives
                    // 45000 ms and 10 gives 30000 ms.
                    if (list != null && list.size() <= 6) {
                        millis = 5000;
                    } else {
                        millis = Math.max(liveWatchersResponse.mPendingDuration * 1000, 30000);
                    }
                    TextView textView = presenter.audienceCountView;
                    if (textView != null && textView.getVisibility() == View.VISIBLE) {
                        // Counts below 10,000 print whole, negatives clamp to 0. Integer division
                        // truncates to one decimal place: 12,399 becomes 12.3, shown
                        // as 12.3K, not 12.4K.
                        TextView textView2 = presenter.audienceCountView;
                        // The same truncation holds at the higher ranges: 2,345,678 / 100,000 =
                        // 23, shown as 2.3M; counts of 1,000,000,000 and more use the B format.
                        long watchingCount = liveWatchersResponse.mWatchingCount;
                        // one decimal place, rounded down
                        textView2.setText(watchingCount < 10000 ? MessageFormatter.getFormat("#").format(Math.max(0L, watchingCount)) : watchingCount < 1000000 ? MessageFormatter.getFormat("#.0K").format(((double) (watchingCount / 100L)) / 10.0d) : watchingCount < 1000000000 ? MessageFormatter.getFormat("#.0M").format(((double) (watchingCount / 100000L)) / 10.0d) : MessageFormatter.getFormat("#.0B").format(((double) (watchingCount / 100000000L)) / 10.0d));
                    }
                    List<LiveTopWatcher> subList = liveWatchersResponse.mWatchingUsers;
                    // The response itself is changed, so event subscribers see at most the first
                    // 30 watchers.
                    if (subList != null && subList.size() > 30) {
                        liveWatchersResponse.mWatchingUsers = liveWatchersResponse.mWatchingUsers.subList(0, 30);
                    }
                    EventBus.getDefault().post(new LiveStreamWatcherEvent(liveWatchersResponse));
                    // Polling restarts only when the interval actually changes, so a steady state
                    // keeps the running subscription.
                    if (presenter.pollIntervalMillis != millis) {
                        presenter.pollIntervalMillis = millis;
                        presenter.startPolling();
                        return;
                    }
                    return;
                }
                return;
            default:
                AudienceCountPresenter audienceCountPresenter = this.presenter;
                Throwable error = (Throwable) value;
                Objects.requireNonNull(audienceCountPresenter);
                if (error instanceof KwaiException) {
                    KwaiException kwaiException = (KwaiException) error;
                    if (kwaiException.getErrorCode() == 1016013001) {
                        int retryCount = audienceCountPresenter.retryCount + 1;
                        audienceCountPresenter.retryCount = retryCount;
                        // The first matching error is ignored and polling goes on; from the second
                        // one, polling stops before the error is published.
                        if (retryCount > 1) {
                            audienceCountPresenter.stopPolling();
                            MainHandler.postDelayed(new PushErrorNotifier(audienceCountPresenter, kwaiException), AudienceCountPresenter.lock, 0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public WatcherCountConsumer(AudienceCountPresenter audienceCountPresenter, int kind) {
        this.kind = kind;
        this.presenter = audienceCountPresenter;
    }
}
