/*
 * Wraps a native stats object, identified by the long handle given to the constructor. It forwards
 * camera state and events to that object through native calls, and relays the object's callbacks
 * to client listeners. The constructor registers internalListener with the native side. That
 * listener turns raw JSON, protobuf bytes and int codes into typed values before passing them on.
 * Two locks guard shared state: the instance monitor serializes the forwarding methods, and
 * listenerLock guards the three listener fields and the disposed flag that callbacks read. After
 * dispose, every public method except dispose does nothing or returns an empty string or null, and
 * callbacks are dropped.
 */
package com.kwai.camerasdk.stats;

import android.content.Context;

import androidx.annotation.Keep;

import annotation.NonNull2;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraErrorCode;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.ParseOnlyListMessage;
import com.kwai.camerasdk.models.PreviewStats;
import com.kwai.camerasdk.models.StabilizationType;
import com.kwai.camerasdk.models.StringListMessage;
import com.kwai.camerasdk.models.TimestampMessage;

import app.util5.Clock;

import java.io.File;

@Keep
public class StatsHolder {
    private static final String TAG = "StatsHolder";
    /**
     * Native handle, fixed for the object's lifetime and passed as the first argument to every
     * native call.
     */
    private final long daenerys;
    private StatsListener listener = null;
    private OnErrorListener onErrorListener = null;
    private LiveStatsListener liveStatsListener = null;
    /**
     * Used only by enablePerformanceStatsDump to find the default dump directory. A null context
     * turns that method into a no-op.
     */
    private Context context = null;
    /**
     * Set once by dispose and never cleared. It is written while both locks are held, and it is
     * read only under one of them, so every reader sees the update.
     */
    private boolean disposed = false;
    /**
     * Callbacks take only this lock, never the instance monitor. So a callback can run while a
     * synchronized forwarding method is inside a native call.
     */
    private final Object listenerLock = new Object();

    public StatsHolder(long daenerys, Context context) {
        this.daenerys = daenerys;
        this.context = context;
        // internalListener is a field initializer, and Java runs field initializers before the
        // constructor body, so it is non-null at this point.
        nativeSetStatsListener(daenerys, internalListener);
    }

    synchronized public String getSessionId() {
        if (disposed) {
            // Once disposed, this returns an empty string, not null.
            return "";
        }
        return nativeGetSessionId(daenerys);
    }


    synchronized public void captureImageFinish(CaptureImageStats captureImageStats) {
        if (disposed) {
            return;
        }
        // The message crosses to native code as its serialized byte form, not as the Java object.
        nativeCaptureImageFinish(daenerys, captureImageStats.toByteArray());
    }

    synchronized public void SetDeviceOrientation(int deviceOrientation, int cameraOrientation) {
        if (disposed) {
            return;
        }
        nativeSetDeviceOrientation(daenerys, deviceOrientation, cameraOrientation);
    }

    synchronized public void switchCamera(boolean switchToBack) {
        if (disposed) {
            return;
        }
        nativeSwitchCamera(daenerys, switchToBack);
    }

    synchronized public void setEnableLowlightBoost(boolean enable) {
        if (disposed) {
            return;
        }
        nativeSetEnableLowlightBoost(daenerys, enable);
    }

    synchronized public void setVideoStabilizationType(StabilizationType stabilizationType) {
        if (disposed) {
            return;
        }
        // Only the numeric value from getNumber crosses to native code.
        nativeSetVideoStabilizationType(daenerys, stabilizationType.getNumber());
    }

    synchronized public void setZoom(float zoomRatio) {
        if (disposed) {
            return;
        }
        nativeSetZoom(daenerys, zoomRatio);
    }

    synchronized public void setLiveRoomId(String liveRoomId) {
        if (disposed) {
            return;
        }
        nativeSetLiveRoomId(daenerys, liveRoomId);
    }


    synchronized public void setSessionId(@NonNull2 String sessionId) {
        if (disposed) {
            return;
        }
        nativeSetSessionId(daenerys, sessionId);
    }

    synchronized public void setEnableHdr(boolean enable) {
        if (disposed) {
            return;
        }
        nativeSetEnableHdr(daenerys, enable);
    }

    /**
     * Uses listenerLock rather than the monitor because internalListener reads these fields under
     * that lock. Passing null stops delivery, since each callback checks for null first. Calls
     * made after dispose are ignored.
     */
    public void setListener(StatsListener listener) {
        synchronized (listenerLock) {
            if (disposed) {
                return;
            }
            this.listener = listener;
        }
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        synchronized (listenerLock) {
            if (disposed) {
                return;
            }
            this.onErrorListener = onErrorListener;
        }
    }

    public void setLiveStatsListener(LiveStatsListener liveStatsListener) {
        synchronized (listenerLock) {
            if (disposed) {
                return;
            }
            this.liveStatsListener = liveStatsListener;
        }
    }

    synchronized public void setPreviewStatsCallbackEnabled(boolean enabled) {
        if (disposed) {
            return;
        }
        nativeSetPreviewStatsCallbackEnabled(daenerys, enabled);
    }

    synchronized public void setSessionSegmentStatsCallbackEnabled(boolean enabled) {
        if (disposed) {
            return;
        }
        nativeSetSessionSegmentStatsCallbackEnabled(daenerys, enabled);
    }

    synchronized public void setRecordingHint(boolean isStartRecording) {
        if (disposed) {
            return;
        }
        nativeSetRecordingHint(daenerys, isStartRecording);
    }

    synchronized public void setDebugInfoCallbackEnabled(boolean enabled) {
        if (disposed) {
            return;
        }
        nativeSetDebugInfoCallbackEnabled(daenerys, enabled);
    }

    synchronized public void setCameraApiVersion(int cameraApiVersion) {
        if (disposed) {
            return;
        }
        nativeSetCameraApiVersion(daenerys, cameraApiVersion);
    }

    synchronized public void setCameraFocalLengths(String focalLengths) {
        if (disposed) {
            return;
        }
        nativeSetCameraFocalLengths(daenerys, focalLengths);
    }

    synchronized public void reportCameraCapability(StringListMessage message) {
        if (disposed) {
            return;
        }
        nativeReportCameraCapability(daenerys, message.toByteArray());
    }

    synchronized public void reportCameraFunctionFailed(CameraErrorCode errorCode, int errorValue) {
        if (disposed) {
            return;
        }
        nativeReportCameraFunctionFailed(daenerys, errorCode.getNumber(), errorValue);
    }

    synchronized public void reportTakePictureStats(TimestampMessage timestampMessage) {
        if (disposed) {
            return;
        }
        nativeReportTakePictureStats(daenerys, timestampMessage.toByteArray());
    }

    synchronized public void onOpenCameraFailed(int status) {
        if (disposed) {
            return;
        }
        nativeOnOpenCameraFailed(daenerys, status);
    }

    synchronized public void pause() {
        if (disposed) {
            return;
        }
        nativePause(daenerys);
    }

    synchronized public void resume() {
        if (disposed) {
            return;
        }
        nativeResume(daenerys);
    }

    synchronized public void startPreview() {
        if (disposed) {
            return;
        }
        nativeStartPreview(daenerys);
    }

    synchronized public void stopPreview() {
        if (disposed) {
            return;
        }
        nativeStopPreview(daenerys);
    }

    synchronized public void enablePerSecondUploadJsonStats(boolean enabled) {
        if (disposed) {
            return;
        }
        nativeEnablePerSecondUploadJsonStats(daenerys, enabled);
    }

    /**
     * Dumps to the default directory. The nested call re-enters the monitor this method already
     * holds, which Java allows.
     */
    synchronized public void enablePerformanceStatsDump(boolean enable) {
        enablePerformanceStatsDump(enable, null);
    }

    /**
     * When enabling, filename is treated as a directory and created if it is missing. When
     * filename is null, the directory is "camerasdk" under the app's external files dir.
     */
    synchronized public void enablePerformanceStatsDump(boolean enable, String filename) {
        if (disposed) {
            return;
        }
        // With no context, this returns before any native call, even when the request is to
        // disable.
        if (context == null) {
            return;
        }
        // Worked case: with filename "dumps", path becomes "dumps" + File.separator + timestamp +
        // "_performance_json_stats". When disabling, path stays empty.
        String path = "";
        if (enable) {
            File dir;
            if (filename != null) {
                dir = new File(filename);
            } else {
                dir = new File(context.getExternalFilesDir(null), "camerasdk");
            }

            if (!dir.exists()) {
                // If the directory cannot be created, this logs and returns without calling native
                // code, so the native dump setting is left unchanged.
                if (!dir.mkdirs()) {
                    Log.e(TAG,"enablePerformanceStatsDump error : " + dir.getAbsolutePath() + " mkdir error");
                    return;
                }
            }

            String title = Clock.timestamp() + "_performance_json_stats";
            path = dir.getPath() + File.separator + title;
            Log.i(TAG, "enablePerformanceStatsDump path : " + path);
        }

        // A disable request always reaches native code with an empty path.
        nativeEnablePerformanceStatsDump(daenerys, enable, path);
    }

    /**
     * Returns null in three cases: the holder is disposed, native code returned null, or the bytes
     * fail to parse. In the parse-failure case the stack trace is printed.
     */
    public synchronized PreviewStats collectPreviewStats() {
        if (disposed) {
            return null;
        }
        try {
            byte[] previewStatsBytes = nativeCollectPreviewStats(daenerys);
            if (previewStatsBytes != null) {
                return PreviewStats.fromBytes(previewStatsBytes);
            } else {
                return null;
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Takes the monitor and then listenerLock. That makes it wait for any running forwarding call
     * and any callback delivery. After it returns, no forwarding method starts a native call and
     * no client listener is invoked.
     */
    synchronized public void dispose() {
        synchronized (listenerLock) {
            disposed = true;
        }
    }

    /**
     * Each method below holds listenerLock for the whole delivery. So a client listener runs with
     * the lock held, and setters or dispose wait until that listener returns.
     */
    private final InternalStatsListener internalListener = new InternalStatsListener() {
        @Override
        public void onReportJsonStats(String statsString) {
            synchronized (listenerLock) {
                if (listener != null && !disposed) {
                    listener.onReportJsonStats(statsString);
                }
            }
        }

        @Override
        public void onReportLiveJsonStats(String statsString) {
            synchronized (listenerLock) {
                if (liveStatsListener != null && !disposed) {
                    // Live JSON goes to liveStatsListener, not to listener, through its own
                    // onReportJsonStats.
                    liveStatsListener.onReportJsonStats(statsString);
                }
            }
        }

        @Override
        public void onSessionStats(byte[] sessionStats) {
            synchronized (listenerLock) {
                if (listener != null && !disposed) {
                    try {
                        // If the bytes fail to parse, the stack trace is printed and the stats are
                        // dropped; the listener is not told.
                        listener.onSessionSegmentStats(ParseOnlyListMessage.fromBytes(sessionStats));
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onPreviewStats(byte[] previewStats) {
            synchronized (listenerLock) {
                if (listener != null && !disposed) {
                    // Catches any Exception, including one thrown by the client's onPreviewStats,
                    // and only logs it.
                    try {
                        PreviewStats stats = PreviewStats.fromBytes(previewStats);
                        listener.onPreviewStats(stats);

                    } catch (Exception e) {
                        Log.e(TAG, "OnPreviewStats failed: " + e);
                    }
                }
            }
        }

        @Override
        public void onDebugInfo(String info) {
            synchronized (listenerLock) {
                if (listener != null && !disposed) {
                    listener.onDebugInfo(info);
                }
            }
        }

        @Override
        public void onReportError(int errorCode, int value, String errorMessage) {
            synchronized (listenerLock) {
                if (onErrorListener != null && !disposed) {
                    // Errors go only to onErrorListener, with the int code converted by
                    // CameraErrorCode.forNumber first.
                    onErrorListener.onReportError(CameraErrorCode.forNumber(errorCode), value, errorMessage);
                }
            }
        }
    };

    /**
     * Each native method below receives the daenerys handle as ptr. Enums and messages arrive as
     * ints or serialized bytes.
     */
    private native void nativeSetStatsListener(long ptr, InternalStatsListener l);

    private native void nativeStartPreview(long ptr);

    private native void nativeStopPreview(long ptr);

    private native void nativePause(long ptr);

    private native void nativeResume(long ptr);

    private native void nativeCaptureImageFinish(long ptr, byte[] captureImageStatsBytes);

    private native void nativeSwitchCamera(long ptr, boolean switchToBack);

    private native void nativeSetDeviceOrientation(long ptr, int deviceOrientation, int cameraOrientation);

    private native void nativeSetEnableLowlightBoost(long ptr, boolean enable);

    private native void nativeSetVideoStabilizationType(long ptr, int stabilizationType);

    private native void nativeSetZoom(long ptr, float zoom);

    private native void nativeSetLiveRoomId(long ptr, String liveRoomId);

    private native void nativeSetSessionId(long ptr, String sessionId);

    private native String nativeGetSessionId(long ptr);

    private native void nativeSetEnableHdr(long ptr, boolean enable);

    private native void nativeEnablePerSecondUploadJsonStats(long ptr, boolean enable);

    private native void nativeSetPreviewStatsCallbackEnabled(long ptr, boolean enabled);

    private native void nativeSetSessionSegmentStatsCallbackEnabled(long ptr, boolean enabled);

    private native byte[] nativeCollectPreviewStats(long ptr);

    private native void nativeSetRecordingHint(long ptr, boolean isStartRecording);

    private native void nativeSetDebugInfoCallbackEnabled(long ptr, boolean enabled);

    private native void nativeEnablePerformanceStatsDump(long ptr, boolean enable, String filename);

    private native void nativeSetCameraApiVersion(long ptr, int cameraApiVersion);

    private native void nativeSetCameraFocalLengths(long ptr, String focalLengths);

    private native void nativeReportCameraCapability(long ptr, byte[] statsBytes);

    private native void nativeReportCameraFunctionFailed(long ptr, int errorCode, int value);

    private native void nativeReportTakePictureStats(long ptr, byte[] statsBytes);

    private native void nativeOnOpenCameraFailed(long ptr, int status);

    @Keep
    public interface CameraStateChecker {
        boolean isPreviewing();
    }

    /**
     * Receives errors with the code already converted to CameraErrorCode; value and errorMessage
     * pass through unchanged.
     */
    public interface OnErrorListener {
        void onReportError(CameraErrorCode errorCode, int value, String errorMessage);
    }

    /**
     * Receives the JSON that internalListener routes from onReportLiveJsonStats.
     */
    public interface LiveStatsListener {
        void onReportJsonStats(String statsString);
    }

}
