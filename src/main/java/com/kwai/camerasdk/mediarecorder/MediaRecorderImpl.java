/*
 * Java side of a native recorder handle supplied to the constructor. It starts and stops video or
 * audio recording and captures single preview frames. Native progress and finish events arrive
 * through internalListener, which forwards them to the MediaRecorderListener given at the latest
 * start. Start, stop and capture events are also reported to a weakly held
 * RecordingStatesListener. isRecording is set true by the first progress event and false by the
 * finish event, not by the start or stop calls.
 */
package com.kwai.camerasdk.mediarecorder;

import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.DaenerysUtils;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.CameraErrorCode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ParseOnlyMessageB;
import com.kwai.camerasdk.models.SpecialFrameType;
import com.kwai.camerasdk.models.StreamParams;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;

import camera.capture.FrameCallbackListener;

import app.util5.Clock;

import java.lang.ref.WeakReference;

@Keep
public class MediaRecorderImpl {
  private static final String TAG = "MediaRecorderImpl";
  /**
   * Handle used in every native call; it is never reassigned after construction.
   */
  private long nativeRecorder;
  /**
   * Held weakly so the recorder does not keep the listener alive; every use checks both the
   * reference and get() for null.
   */
  private WeakReference<RecordingStatesListener> statsListener;
  /**
   * Changed only by internalListener, so it is still false between a successful start and the
   * first progress event.
   */
  private boolean isRecording = false;
  /**
   * Replaced on each start call, even one that is then vetoed; all later events go to the newest
   * listener.
   */
  private MediaRecorderListener mediaRecorderListener;
  /**
   * Callback contract passed to the native start methods, through which native code reports
   * progress, special frames, audio progress, finish and the start decision.
   */
  @Keep
  public interface InternalListener {

    void onProgress(long timestamp, long totalDuration, boolean finished,
        VideoFrame videoFrame);

    void onSpecialFrame(int specialFrameType, VideoFrame videoFrame);

    void onAudioProgress(long timestamp);

    void onFinished(int recorderResult, byte[] data);

    boolean shouldStartRecord(int quality, int profile);
  }

  public MediaRecorderImpl(
      long nativeRecorder) {
    this.nativeRecorder = nativeRecorder;
  }

  public void setStatesListener(RecordingStatesListener statsListener) {
    this.statsListener = new WeakReference<>(statsListener);
  }

  /**
   * Returns at once when no states listener is still reachable. The result counts as success only
   * when the bitmap is non-null, and the elapsed capture time goes in the timestamp field.
   */
  private void updateCaptureImageStats(Bitmap bitmap, long totalElapsedTime) {
    RecordingStatesListener statsListener = this.statsListener != null ? this.statsListener.get() : null;
    if (statsListener == null) {
      return;
    }
    CaptureImageStats.CaptureImageStatsBuilder builder = CaptureImageStats.newBuilder();
    CameraErrorCode code = CameraErrorCode.OK;
    if (bitmap == null) {
      code = CameraErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED;
    }
    builder.setSource(code);
    builder.setDroppedFrames(bitmap == null ? 0 : bitmap.getWidth());
    builder.setFrameCount(bitmap == null ? 0 : bitmap.getHeight());
    builder.setSuccess(code == CameraErrorCode.OK);
    builder.setTimestampMs(totalElapsedTime);

    statsListener.updateCaptureImageStats(
        builder.build());
  }

  public boolean capturePreview(@annotation.NonNull final CapturePreviewListener listener, int outputWidth,
                         int outputHeight, DisplayLayout displayLayout,
                         CaptureImageMode captureImageMode) {
    // Stats are collected for every capture mode except kCaptureSpecificFrame.
    return capturePreview(listener, outputWidth, outputHeight, displayLayout, captureImageMode,
        captureImageMode != CaptureImageMode.kCaptureSpecificFrame);
  }

  public boolean capturePreview(@annotation.NonNull final CapturePreviewListener listener, int outputWidth,
                         int outputHeight, DisplayLayout displayLayout,
                         CaptureImageMode captureImageMode, boolean isEnableCaptureStats) {
    Log.i(TAG, "capturePreview width = " + outputWidth +
        " height = " + outputHeight +
        " displayLayout = " + displayLayout.getNumber() +
        " captureImageMode = " + captureImageMode.getNumber());

    // Uptime is taken before the native call so that the elapsed time covers the whole capture.
    final long start = SystemClock.uptimeMillis();
    RecordingStatesListener stateListener = statsListener != null ? statsListener.get() : null;
    if (stateListener != null) {
      stateListener.onStartCapturePreview();
    }
    // If either size is negative, both become 0; for example (-1, 720) becomes (0, 0).
    if (outputWidth < 0 || outputHeight < 0) {
      outputWidth = 0;
      outputHeight = 0;
    }
    // Returns the native call's boolean; the listener below gets the frame when native delivers
    // it.
    return nativeCaptureOneVideoFrame(nativeRecorder, new CaptureOneVideoFrameListener() {
      @Override
      public void onCaptureOneVideoFrame(VideoFrame videoFrame) {
        Bitmap bitmap = null;
        RecordingStatesListener statesListener = statsListener != null ? statsListener.get() : null;
        if (statesListener != null) {
          statesListener.onStopCapturePreview();
        }
        // A null frame, or a bitmap with zero width or height, leaves the bitmap null, which the
        // stats record as a failure.
        if (videoFrame != null) {
          // type 4: the frame already carries a bitmap
          bitmap = videoFrame.type == 4 ?
              videoFrame.bitmap : DaenerysUtils.toBitmap(videoFrame);
          if (bitmap != null && (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
            bitmap = null;
          }
        }
        final long totalElapsedMillis = SystemClock.uptimeMillis() - start;
        if (isEnableCaptureStats) {
          updateCaptureImageStats(bitmap, totalElapsedMillis);
        }
        // The listener is always called, with a null bitmap when the capture failed.
        listener.onPreviewCaptured(bitmap);
        // Only FrameCallbackListener implementations, and only with a non-null frame, also receive
        // the frame attributes.
        if (listener instanceof FrameCallbackListener && videoFrame != null) {
          ((FrameCallbackListener) listener).onFrame((StreamParams) videoFrame.attributes.build());
        }
      }
    }, outputWidth, outputHeight, displayLayout.getNumber(), captureImageMode.getNumber());
  }

  public void prepareIfNeeded() {
    nativePrepareIfNeeded(nativeRecorder);
  }

  public void destroyEncoderIfPrepared() {
    nativeDestroyEncoderIfPrepared(nativeRecorder);
  }

  public void setTargetFps(int targetFps) {
    nativeSetTargetFps(nativeRecorder, targetFps);
  }

  /**
   * A single instance is shared by video and audio recording, so both report into the same
   * isRecording flag and current listener.
   */
  private InternalListener internalListener = new InternalListener() {
    @Override
    public void onProgress(long timestamp, long totalDuration, boolean finished,
        VideoFrame videoFrame) {
      isRecording = true;
      if (mediaRecorderListener != null) {
        mediaRecorderListener.onProgress(timestamp, totalDuration, finished, videoFrame);
      }
    }

    @Override
    public void onSpecialFrame(int specialFrameType, VideoFrame videoFrame) {
      if (mediaRecorderListener != null) {
        mediaRecorderListener.onSpecialFrame(
            SpecialFrameType.forNumber(specialFrameType), videoFrame);
      }
    }

    @Override
    public void onAudioProgress(long timestamp) {
      if (mediaRecorderListener != null) {
        mediaRecorderListener.onAudioProgress(timestamp);
      }
    }

    @Override
    public void onFinished(int code, byte[] data) {
      isRecording = false;
      RecordingStatesListener statesListener = null;
      if (statsListener != null) {
        statesListener = statsListener.get();
      }
      if (code != 0 && statesListener != null) {
        statesListener.onStopRecordingVideo();
      }
      if (mediaRecorderListener != null) {
        ParseOnlyMessageB parseOnlyMessageB = null;
        try {
          parseOnlyMessageB = ParseOnlyMessageB.fromBytes(data);
        } catch (InvalidProtocolBufferException e) {
          e.printStackTrace();
        }
        String msg = "";
        if (code != 0) {
          msg = DaenerysUtils.describeError(code);
        }
        mediaRecorderListener.onFinished(code, msg, parseOnlyMessageB);
      }
    }

    @Override
    public boolean shouldStartRecord(int quality, int profile) {
      if (mediaRecorderListener != null) {
        return mediaRecorderListener.shouldStartRecord(quality, profile);
      }
      return true;
    }
  };

  public boolean startRecording(String outputPath, boolean timestampOverlay, float speed,
      int rotateDegree, boolean hFlip, MediaRecorderListener listener) {
    // timestampOverlay goes only into the RecorderOptions constructor; speed, rotation and flip
    // are set on the options afterwards.
    final RecorderOptions options = new RecorderOptions(outputPath, timestampOverlay);
    options.playbackSpeed = speed;
    options.rotationDegrees = rotateDegree;
    options.flipped = hFlip;
    return this.startRecordingWithConfig(options, listener);
  }

  public boolean getIsRecording() {
    return isRecording;
  }

  public boolean startRecordingWithConfig(RecorderOptions config,
      MediaRecorderListener mediaRecorderListener) {
    // Runs before any config value is read, so a speed of 0 or below is replaced with 1.0.
    checkAndUpdateDaenerysRecordingConfig(config);
    this.mediaRecorderListener = mediaRecorderListener;
    Log.i(TAG, "startRecording: " + config.outputPath);
    RecordingStatesListener statesListener = null;
    if (statsListener != null) {
      statesListener = statsListener.get();
    }
    boolean canStartRecording = true;
    if (statesListener != null) {
      // The states listener can veto the start; a veto returns false before any native call.
      canStartRecording =
          statesListener.onStartRecordingVideo();
    }
    if (!canStartRecording) {
      return false;
    }
    // A negative maxDurationMs is replaced with the current Clock.now() value; 0 and positive
    // values pass through unchanged.
    long recordingEndTimestampMs = config.maxDurationMs;
    if (recordingEndTimestampMs < 0) {
      recordingEndTimestampMs = 0 + Clock.now();
    }
    int result = nativeStartRecording(nativeRecorder, config.outputPath, false,
        config.autoStart, recordingEndTimestampMs, config.playbackSpeed,
        config.rotationDegrees, false,
        config.flipped, config.recordingMode.getNumber(),
        null, null, internalListener);
    // Success means the native call returned 0.
    return result == 0;
  }

  /**
   * Returns false only when it had to correct the speed; for example, speed -2 becomes 1.0 with
   * result false. Any exception is logged and the current result is returned.
   */
  private boolean checkAndUpdateDaenerysRecordingConfig(RecorderOptions config) {
    boolean result = true;
    try {
      if (config.playbackSpeed <= 0) {
        result = false;
        config.playbackSpeed = 1.0f;
        Log.w("CameraUtils", "config error: config.speed <= 0");
      }

      if (result) {
        Log.i("CameraUtils", "checkAndUpdateDaenerysRecordingConfig config valid");
      }
    } catch (Exception e) {
      Log.e("CameraUtils", "checkAndUpdateDaenerysRecordingConfig failed!");
    }
    return result;
  }

  public boolean startRecordingAudio(String dstPath, float speed,
                                     MediaRecorderListener mediaRecorderListener) {
    this.mediaRecorderListener = mediaRecorderListener;
    Log.i(TAG, "startRecordingAudio: " + dstPath);
    RecordingStatesListener statesListener = null;
    if (statsListener != null) {
      statesListener = statsListener.get();
    }
    boolean canStartRecording = true;
    if (statesListener != null) {
      // Audio uses the same veto hook as video, onStartRecordingVideo.
      canStartRecording =
          statesListener.onStartRecordingVideo();
    }
    if (!canStartRecording) {
      return false;
    }
    // The start time given to native is the Clock.now() value at the moment of the call.
    int result = nativeStartRecordingAudio(nativeRecorder, dstPath,
        Clock.now(), speed, internalListener);
    return result == 0;
  }

  private native int nativeStartRecordingAudio(long nativeRecordingContext,
                                               String dstPath, long startTimeWithEffects, float speed, InternalListener listener);

  public void stopRecording(boolean immediate) {
    Log.i(TAG, "stopRecording");
    // An immediate stop sends end time 0; otherwise the current Clock.now() value is sent.
    long endTimeMillis = 0;
    if (!immediate) {
      endTimeMillis = Clock.now();
    }
    nativeStopRecording(nativeRecorder, endTimeMillis);
    // The states listener is told of the stop after the native call, whether or not a recording
    // was active.
    RecordingStatesListener statesListener = statsListener != null ? statsListener.get() : null;
    if (statesListener != null) {
      statesListener.onStopRecordingVideo();
    }
  }

  public void updateSpeed(float speed) {
    nativeUpdateSpeed(nativeRecorder, speed);
  }

  private native void nativeUpdateSpeed(long nativeRecorder, float speed);

  private native void nativeUpdateAudioConfig(long nativeRecorder, int sampleRate, int channels);

  private native boolean nativeCaptureOneVideoFrame(long nativeRecorder,
                                                    CaptureOneVideoFrameListener listener,
                                                    int outputWidth, int outputHeight,
                                                    int displayLayout, int captureImageMode);

  private native int nativeStartRecording(long nativeRecorder,
                                          String outputPath,
                                          boolean timestampOverlay,
                                          boolean autoStart,
                                          long recordingEndTimestampMs,
                                          float speed,
                                          int rotateDegree,
                                          boolean needEncode,
                                          boolean hFlip,
                                          int recordingMode,
                                          String varianceAndSpeed,
                                          byte[] projectExtension,
                                          InternalListener listener);

  private native void nativeStopRecording(long nativeRecorder, long endTimeWithEffects);

  private native void nativePrepareIfNeeded(long nativeRecorder);

  private native void nativeDestroyEncoderIfPrepared(long nativeRecorder);

  private native void nativeSetTargetFps(long nativeRecorder, int fps);
}
