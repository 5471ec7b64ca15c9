// Stand-in for the vendor live-push kit (com.kwai.video.ksmedialivekit). There is no encoder or
// RTMP/CDN ingest here: the kit keeps the push state, reports it to its status listener on the
// main thread (1 prepared, 2 pushing, 4 error, 5 stopped) and derives QoS counters from the push time and
// the configured capture settings.
package com.kwai.video.ksmedialivekit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kwai.video.arya.QosInfo;

import java.util.Map;

public class KSMediaLiveKit {
    public static final int STATUS_PREPARED = 1;
    public static final int STATUS_PUSHING = 2;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_STOPPED = 5;

    public interface MediaLiveStatusListener {
        void onStatus(int status, int code, String message);
    }

    public interface MediaLiveEventListener {
        void onEvent(int type, String message);
    }

    public interface MediaLiveActiveSpeakerChangedListener {
        void onActiveSpeakerChanged(Map speakers);
    }

    public interface QosExtraInterface {
        String getQosExtra();
    }

    public interface StopPushCallback {
        void onStopped();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final KwaiMiddleMediaLiveBuilder config;
    public MediaLiveStatusListener statusListener;
    public MediaLiveEventListener eventListener;
    public MediaLiveActiveSpeakerChangedListener activeSpeakerChangedListener;
    public QosExtraInterface qosExtraInterface;
    public long wallClockTime;
    public boolean prepared;
    public boolean pushing;
    public boolean microphoneMuted;
    public boolean requestAudioRecordingCallback;
    public boolean destroyed;
    public Bitmap replacementBitmap;
    public Object mediaProjection;
    private long pushStartElapsed;
    private long pushedMs;

    public KSMediaLiveKit(KwaiMiddleMediaLiveBuilder config) {
        this.config = config;
    }

    public void setMediaLiveStatusListener(MediaLiveStatusListener listener) {
        this.statusListener = listener;
    }

    public void setMediaLiveEventListener(MediaLiveEventListener listener) {
        this.eventListener = listener;
    }

    public void setQosExtraInterface(QosExtraInterface qosExtraInterface) {
        this.qosExtraInterface = qosExtraInterface;
    }

    public void setRequestAudioRecordingCallback(boolean request) {
        this.requestAudioRecordingCallback = request;
    }

    public void updateWallClockTime(long wallClockTime) {
        this.wallClockTime = wallClockTime;
    }

    public void prepareToPush() {
        prepared = true;
        notifyStatus(STATUS_PREPARED, 0, null);
    }

    /** Starts pushing the screen captured through the given MediaProjection. */
    public void startPush(Object mediaProjection, boolean audioOnly) {
        if (destroyed || pushing) {
            return;
        }
        this.mediaProjection = mediaProjection;
        pushing = true;
        pushStartElapsed = SystemClock.elapsedRealtime();
        notifyStatus(STATUS_PUSHING, 0, null);
    }

    public void stopPush(StopPushCallback callback) {
        if (pushing) {
            pushedMs += SystemClock.elapsedRealtime() - pushStartElapsed;
            pushing = false;
            notifyStatus(STATUS_STOPPED, 0, null);
        }
        if (callback != null) {
            callback.onStopped();
        }
    }

    /**
     * What the native engine does when the ingest connection breaks: the push stops and the status
     * listener hears STATUS_ERROR with the engine's code and message.
     */
    public void connectionLost(int code, String message) {
        if (pushing) {
            pushedMs += SystemClock.elapsedRealtime() - pushStartElapsed;
            pushing = false;
            notifyStatus(STATUS_ERROR, code, message);
        }
    }

    public void destroy() {
        stopPush(null);
        destroyed = true;
        statusListener = null;
        eventListener = null;
    }

    public void muteMicrophone() {
        microphoneMuted = true;
    }

    public void unmuteMicrophone() {
        microphoneMuted = false;
    }

    /** Pushes the bitmap instead of the screen (privacy mode); null goes back to the screen. */
    public void replaceVideoWithBitmap(Bitmap bitmap) {
        this.replacementBitmap = bitmap;
    }

    public QosInfo getQosInfo() {
        long ms = pushedMs + (pushing ? SystemClock.elapsedRealtime() - pushStartElapsed : 0);
        int fps = config != null && config.capFps > 0 ? config.capFps : 30;
        long frames = ms * fps / 1000;
        // Uploaded bytes follow a nominal 1 Mbit/s stream: 125 KB a second.
        long kBytes = ms * 125 / 1000;
        return new QosInfo(frames, kBytes);
    }

    private void notifyStatus(int status, int code, String message) {
        mainHandler.post(() -> {
            MediaLiveStatusListener listener = statusListener;
            if (listener != null) {
                listener.onStatus(status, code, message);
            }
        });
    }
}
