/*
 * Captures microphone PCM through AudioRecord and publishes it as timestamped AudioFrame objects.
 * startCapture, stopCapture and dispose only post work to a private HandlerThread, so recorder
 * setup, start and teardown run one at a time there. startRecording then spawns a RecordThread
 * that reads 10 ms buffers in a loop and hands each full buffer to publishMediaFrame. The state
 * moves to CapturingState when that reader starts and back to IdleState when its loop ends, and
 * the StateCallback hears those changes and open or read errors; stopRecording joins the reader
 * before releasing the recorder.
 */
package com.kwai.camerasdk.audioCapture;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;

import annotation.NonNull2;
import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraErrorCode;
import app.util5.Clock;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

@Keep
public class AudioControllerImpl extends AudioController {
  private static final String TAG = "AudioControllerImpl";
  private static final int BITS_PER_SAMPLE = 16;
  /**
   * With 100 buffers per second each read covers 10 ms of audio, so framesPerBuffer is sampleRate
   * / 100.
   */
  private static final int BUFFERS_PER_SECOND = 100;
  private static final int BUFFER_SIZE_FACTOR = 2;
  private static final int CALLBACK_BUFFER_SIZE_MS = 10;
  private static final boolean DEBUG = false;
  /**
   * Both limits are in milliseconds of pts: each time the timestamp has advanced 3000 ms since the
   * last check it is compared with Clock.now, and a lag over 500 ms rebases it.
   */
  private static final int AUDIO_PTS_CHECK_INTERVAL = 3000;
  private static final int AUDIO_PTS_MAX_ALLOWED_DIFF = 500;
  /**
   * Looper thread that serializes the posted start, stop and dispose work; it ends when dispose
   * quits its looper.
   */
  private final Handler handler;
  private WeakReference<Context> contextWeakReference;
  /**
   * Direct buffer that AudioRecord.read fills with one 10 ms chunk; byteArray has the same
   * capacity and receives a copy of each full chunk.
   */
  private ByteBuffer byteBuffer;
  private byte[] byteArray;
  private AudioRecord audioRecord = null;
  private RecordThread audioThread = null;
  private int sampleRate = 48000;
  private int channels = 1;
  private CaptureState state;
  private StateCallback stateCallback = null;
  /**
   * Timestamp of the last published frame; it is kept across captures, so a frame is dropped
   * unless its ts is strictly later.
   */
  private long lastPts = 0;
  private long lastCheckPts = 0;
  private FileOutputStream stream;

  public AudioControllerImpl(@NonNull2 Context context, int sampleRate, int channels) {
    final HandlerThread thread = new HandlerThread("AudioThread");
    thread.start();
    this.handler = new Handler(thread.getLooper());
    this.contextWeakReference = new WeakReference<>(context);
    this.sampleRate = sampleRate;
    this.channels = channels;
    this.state = CaptureState.IdleState;
  }

  /**
   * Any count other than 1, including 0 or 6, maps to stereo.
   */
  private int channelCountToConfiguration(int channels) {
    return (channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
  }

  /**
   * The callback runs only on a real change and before the field is updated, so it receives (new,
   * old) while this.state still holds the old value; it is called from the reader thread.
   */
  private void changeState(CaptureState state) {
    if (stateCallback != null && this.state != state) {
      stateCallback.onStateChanged(state, this.state);
    }

    this.state = state;
  }

  // Init the recorder with the integer |channels|, |sampleRate|.
  // Returns the number of frames per buffer on success, -1 on failure.
  private int initRecording(int sampleRate, int channels) {
    Log.d(TAG, "initRecording(sampleRate=" + sampleRate + ", channels=" + channels);
    this.sampleRate = sampleRate;
    Context context = contextWeakReference != null ? contextWeakReference.get() : null;
    if (context == null) {
      Log.e(TAG, "Context is null");
      return -1;
    }
    boolean audioPermission = context.checkPermission(permission.RECORD_AUDIO,
            android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    if (!audioPermission) {
      Log.e(TAG, "RECORD_AUDIO permission is missing");
      return -1;
    }
    if (audioRecord != null) {
      Log.e(TAG, "InitRecording() called twice without StopRecording()");
      return -1;
    }
    // Example: 48000 Hz stereo gives 4 bytes per frame and 480 frames, so byteBuffer holds 1920
    // bytes, which is exactly one read.
    final int bytesPerFrame = channels * (BITS_PER_SAMPLE / 8);
    final int framesPerBuffer = sampleRate / BUFFERS_PER_SECOND;
    byteBuffer = ByteBuffer.allocateDirect(bytesPerFrame * framesPerBuffer);
    byteArray = new byte[byteBuffer.capacity()];
    Log.d(TAG, "byteBuffer.capacity: " + byteBuffer.capacity());

    final int channelConfig = channelCountToConfiguration(channels);
    final int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,
        AudioFormat.ENCODING_PCM_16BIT);
    if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
      Log.e(TAG, "AudioRecord.getMinBufferSize failed: " + minBufferSize);
      return -1;
    }
    Log.d(TAG, "AudioRecord.getMinBufferSize: " + minBufferSize);

    // Use a larger buffer size than the minimum required.
    int bufferSizeInBytes =
        Math.max(BUFFER_SIZE_FACTOR * minBufferSize, byteBuffer.capacity());
    Log.d(TAG, "bufferSizeInBytes: " + bufferSizeInBytes);
    // bufferSizeInBytes never drops below one read's capacity. If the constructor throws,
    // audioRecord stays null, so a later initRecording is not blocked by the twice-called check.
    try {
      AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
      audioRecord = new AudioRecord(0, sampleRate,
              channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
      Log.d(TAG, "AudioRecord.getAudioSource: " + audioRecord.getAudioSource());
    } catch (IllegalArgumentException e) {
      Log.e(TAG, e.getMessage());
      return -1;
    }
    // A recorder that was built but not initialized is released and cleared here for the same
    // reason.
    if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
      Log.e(TAG, "Failed to create a new AudioRecord instance");
      if (audioRecord != null) {
        audioRecord.release();
        audioRecord = null;
      }
      return -1;
    }
    Log.d(TAG, "AudioRecord audio format: " + audioRecord.getAudioFormat() + ", channels: "
            + audioRecord.getChannelCount() + ", sample rate: " + audioRecord.getSampleRate());
    return framesPerBuffer;
  }

  private boolean isRecording() {
    return audioThread != null && audioThread.running;
  }

  private boolean startRecording() {
    Log.d(TAG, "startRecording");
    // Without a prior successful initRecording there is nothing to start.
    if (audioRecord == null) {
      return false;
    }
    try {
      audioRecord.startRecording();
    } catch (IllegalStateException e) {
      Log.e(TAG, "AudioRecord.startRecording failed: " + e.getMessage());
      // stopRecording releases the recorder on failure, so the next startCapture can run
      // initRecording again without hitting its already-created check.
      stopRecording();
      return false;
    }
    if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
      Log.e(TAG, "AudioRecord.startRecording failed");
      stopRecording();
      return false;
    }
    // The reader thread, not this method, switches the state to CapturingState once it runs.
    audioThread = new RecordThread("AudioRecordJavaThread");
    audioThread.start();
    return true;
  }

  private boolean stopRecording() {
    Log.d(TAG, "stopRecording");
    // Clearing running lets the reader leave its loop after the current read; join is retried
    // after interrupts until the thread has ended, so its audioRecord.stop finishes before the
    // release below.
    if (audioThread != null) {
      audioThread.running = false;
      while (audioThread.isAlive()) {
        try {
          audioThread.join();
        } catch (InterruptedException e) {
        }
      }
      audioThread = null;
    }
    if (audioRecord != null) {
      audioRecord.release();
      audioRecord = null;
    }
    return true;
  }

  @Override
  public void dispose() {
    Log.i(TAG, "dispose");
    handler.post(new Runnable() {
      @Override
      public void run() {
        stopRecording();
        handler.getLooper().quit();
      }
    });
  }

  @Override
  public void setStateCallback(@NonNull2 StateCallback stateCallback) {
    this.stateCallback = stateCallback;
  }

  @Override
  public void startCapture() {
    Log.i(TAG, "startCapture");
    handler.post(new Runnable() {
      @Override
      public void run() {
        // Only an idle controller starts. The state turns CapturingState only when RecordThread
        // runs, so a second start posted before that passes this check but initRecording returns
        // -1 because audioRecord is set, reporting AUDIO_MICROPHONE_OPEN_FAILED.
        if (state != CaptureState.IdleState) return;
        if (initRecording(sampleRate, channels) < 0) {
          if (stateCallback != null) {
            stateCallback.onError(CameraErrorCode.AUDIO_MICROPHONE_OPEN_FAILED);
          }
          return;
        }

        if (!startRecording() && stateCallback != null) {
          stateCallback.onError(CameraErrorCode.AUDIO_MICROPHONE_OPEN_FAILED);
        }
      }
    });
  }

  @Override
  public void stopCapture() {
    Log.i(TAG, "stopCapture");
    handler.post(new Runnable() {
      @Override
      public void run() {
        // With no reader thread and no recorder, stopRecording does nothing and returns.
        stopRecording();
      }
    });
  }

  public class RecordThread extends Thread {

    /**
     * Cleared by stopRecording or after an invalid-operation read; volatile so the loop sees the
     * change made on the handler thread.
     */
    public volatile boolean running = true;

    /**
     * basePts is the Clock.now time of the first successful read after start or after a rebase;
     * sampleCount counts audio frames read since then.
     */
    public long basePts = 0;
    public long sampleCount = 0;

    public RecordThread(String name) {
      super(name);
    }

    public void run() {
      android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
      changeState(CaptureState.CapturingState);
      Log.d(TAG, "AudioRecordThread" + "@[name=" + Thread.currentThread().getName()
              + ", id=" + Thread.currentThread().getId()
              + ", priority=" + Thread.currentThread().getPriority() + "]");

      if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
        Log.e(TAG, "Wrong recording state.");
      }
      Clock.now();
      while (running) {
        int bytesRead = audioRecord.read(byteBuffer, byteBuffer.capacity());
        if (bytesRead > 0) {
          if (basePts == 0) {
            basePts = Clock.now();
            lastCheckPts = basePts;
          }
          // Partial reads are counted too, even though their data is not published.
          sampleCount += (bytesRead / (channels * (BITS_PER_SAMPLE / 8)));
        }
        if (bytesRead == byteBuffer.capacity()) {
          // ts marks the end of the buffer just read, in ms. Example: 48000 Hz mono reads 960
          // bytes = 480 frames each time; after the third read ts = basePts + 1440 * 1000 / 48000
          // = basePts + 30.
          final long ts = basePts + (sampleCount * 1000) / sampleRate;
          // Every frame shares byteArray, which the next full read overwrites; the position is
          // reset because get advanced it to capacity.
          byteBuffer.get(byteArray);
          byteBuffer.position(0);
          // A ts not later than the previous frame's is logged and that buffer is dropped.
          if (lastPts >= ts) {
            Log.e(TAG, "AudioControllerImpl error lastPts(" + lastPts + ") >= ts(" + ts + ")");
          } else {
            lastPts = ts;
            AudioFrame frame = new AudioFrame(byteArray, channels, sampleRate, ts);
            publishMediaFrame(frame);
          }

          // Example: with basePts 1000, ts 4000 triggers the check; if Clock.now is 4600, the 600
          // ms lag exceeds 500, so the next successful read rebases basePts to the current time.
          if (ts - lastCheckPts >= AUDIO_PTS_CHECK_INTERVAL) {
            long now = Clock.now();
            lastCheckPts = ts;
            if (ts < now && now - ts > AUDIO_PTS_MAX_ALLOWED_DIFF) {
              basePts = 0;
              sampleCount = 0;
              Log.e(TAG, "RecordThread cpu time (" + now +
                      ") lager then audio pts (" + ts + ") so much !!! " +
                      "maybe audio flinger buffer overflow, reset audio pts");
            }
          }
        } else {
          // Short reads and other error codes are logged and the loop reads again; only
          // ERROR_INVALID_OPERATION reports AUDIO_DEVICE_READ_ERROR and ends the loop.
          Log.e(TAG, "AudioRecord.read failed: " + bytesRead);
          if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
            if (stateCallback != null) {
              stateCallback.onError(CameraErrorCode.AUDIO_DEVICE_READ_ERROR);
            }
            running = false;
          }
        }
      }
      // Idle is announced before audioRecord.stop, and stopRecording releases the recorder only
      // after this thread ends.
      changeState(CaptureState.IdleState);
      try {
        audioRecord.stop();
      } catch (IllegalStateException e) {
        Log.e(TAG, "AudioRecord.stop failed: " + e.getMessage());
      }
    }
  }

}
