package app.live;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.fenlevik.FenleVikSession;
import com.kwai.oversea.live.connect.LivePushClient;
import com.kwai.oversea.live.connect.PushErrorEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.partner.LivePushStatistics;
import livedata.LiveStreamInfo;

/**
 * State shared by the presenters of one live session in LiveStreamService. Each value tells its
 * observers when it is set; LiveStreamService releases them all when the session ends.
 */
public class LiveContext {
    public final LiveValue<LiveStreamInfo> streamInfo = new LiveValue<>();
    /** The screen-capture permission result. */
    public final LiveValue<Intent> intent = new LiveValue<>();
    public final LiveValue<LivePushStatistics> statistics = new LiveValue<>();
    public final LiveValue<LivePushClient> pushHolder = new LiveValue<>();
    public final LiveValue<FenleVikSession> fenleVik = new LiveValue<>();
    /** True while the push is live, false once it stops. */
    public final LiveValue<Boolean> pushing = new LiveValue<>();
    /** Set when the push client is ready (startLive answered). */
    public final LiveValue<Boolean> ready = new LiveValue<>();
    /** Push errors from the push client and the audience poller. */
    public final LiveValue<PushErrorEvent> pushError = new LiveValue<>();
    /** Set when the streamer ends the live. */
    public final LiveValue<Boolean> stopPushFlag = new LiveValue<>();
    /** Upload speed in kbps, measured by the quality monitor. */
    public final LiveValue<Float> uploadSpeed = new LiveValue<>();

    /** An observable value: setting it tells every observer. */
    public static class LiveValue<T> {
        public T value;
        @SuppressWarnings("rawtypes")
        public final List<Observer> observers = new CopyOnWriteArrayList<>();

        public T getValue() {
            return value;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public void setValue(T value) {
            this.value = value;
            for (Observer observer : observers) {
                observer.onChanged(value);
            }
        }

        public void release() {
            value = null;
            observers.clear();
        }
    }
}
