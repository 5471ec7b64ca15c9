/*
 * Wraps a native face-detection context and a native sensor manager: the constructor creates both
 * handles and gives the sensor handle to a SensorUtils. Public methods forward to native calls on
 * the context handle. Every native-calling method first checks the disposed flag, and many also
 * hold the shared lock so they cannot run while dispose destroys the handles. setData runs its
 * native call once and then marks the context initialized, after which both setData and
 * enableLoadAssetFunc do nothing. After dispose, guarded methods return early and detection
 * returns an empty list.
 */
package com.kwai.camerasdk.face;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.models.BusinessType;
import com.kwai.camerasdk.models.DetectorType;
import com.kwai.camerasdk.models.FaceDetectInitMode;
import com.kwai.camerasdk.models.FaceDetectMode;
import com.kwai.camerasdk.models.FaceDetectMode2;
import com.kwai.camerasdk.models.FaceDetectResult;
import com.kwai.camerasdk.utils.SensorUtils;
import com.kwai.camerasdk.video.VideoFrame;

import common.NativeLibLoader;
import common.SensorController;

import camera.compat.DeviceBrandChecks;

import detector.VideoFaceDetector;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FaceDetectorContext {
  private static final String TAG = "FaceDetectorContext";

  static {
    // The libraries are loaded in this order when the class is first initialized; if any is
    // absent, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be initialized.
    NativeLibLoader.load();
    System.loadLibrary("opencv_world");
    System.loadLibrary("ykit");
    System.loadLibrary("facedetectcontext");
  }

  /**
   * Native detection context handle, passed to every native call and set to 0 by dispose.
   */
  private long nativeContext = 0;

  /**
   * Native sensor manager handle, shared with SensorUtils and returned by getNativeSensorManager;
   * set to 0 by dispose.
   */
  private long nativeSensorManager;
  private SensorUtils sensorUtils;
  /**
   * Volatile so that methods which check it without taking the lock still see the write made
   * inside dispose.
   */
  private volatile boolean disposed = false;
  private UploadStatsListener uploadStatsListener;
  private ModelMissingListener modelMissingListener;
  /**
   * Becomes true only after setData has made its native call; from then on setData and
   * enableLoadAssetFunc return without acting.
   */
  private boolean faceDetectInitialized = false;
  private Context context;
  /**
   * Holds the last ignore choice so that onResume does not restart sensors while updates are meant
   * to be ignored.
   */
  private boolean ignoreSensorUpdate = false;
  /**
   * Serializes native calls against dispose; getLock exposes it so callers can hold it while they
   * use the raw native handles.
   */
  private final Object lock = new Object();

  public FaceDetectorContext(Context context, FaceDetectMode2 mode) {
    this(context, mode, FaceDetectInitMode.kFaceDetectInitAuto);
  }

  public FaceDetectorContext(Context context, FaceDetectMode2 mode, FaceDetectInitMode initMode) {
    this(context, mode, initMode, false);
  }

  public FaceDetectorContext(Context context,
                             FaceDetectMode2 mode, FaceDetectInitMode initMode, boolean ignoreSensorUpdate) {
    this.context = context;
    // The sensor manager must exist first, because nativeInit takes its handle and SensorUtils is
    // built on the same handle.
    this.nativeSensorManager = nativeInitSensorManager();
    this.nativeContext = nativeInit(nativeSensorManager, mode.getNumber(), initMode.getNumber());
    sensorUtils = new SensorUtils(context, nativeSensorManager, ignoreSensorUpdate);
    this.ignoreSensorUpdate = ignoreSensorUpdate;
  }

  public void setModelMissingListener(ModelMissingListener modelMissingListener) {
    this.modelMissingListener = modelMissingListener;
  }

  public void setUploadStatsListener(UploadStatsListener uploadStatsListener) {
    this.uploadStatsListener = uploadStatsListener;
  }

  /**
   * Has effect only before setData has succeeded and only when DeviceBrandChecks.enabled is true;
   * in every other case it silently does nothing.
   */
  public void enableLoadAssetFunc(boolean enabled) {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      if (faceDetectInitialized) {
        return;
      }
      if(DeviceBrandChecks.enabled) {
        nativeEnableLoadAssetFunc(context, nativeContext, enabled);
      }
    }
  }

  /**
   * 设置初始化数据，初始化成功后再次调用不生效。
   *
   * @param type 进行人脸识别的模块
   * @param data 初始化数据
   */
  public void setData(FaceDetectMode2 type, String data) throws KSCameraSDKException.InvalidDataException {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      if (faceDetectInitialized) {
        return;
      }
      // When DeviceBrandChecks.enabled is false, no native call is made and faceDetectInitialized
      // stays false, so a later call can still apply data.
      if (DeviceBrandChecks.enabled) {
        nativeSetData(nativeContext, type.getNumber(), data);
        faceDetectInitialized = true;
      }
    }
  }

  private native void nativeSetData(long nativeContext, int type, String data);

  private native long nativeInitSensorManager();

  private native long nativeInit(long nativeSensorManager, int type, int initMode);

  private native void nativeResetVideoDetector(long nativeContext);

  private native void nativeSetTestDetectMode(long nativeContext, int testDetectMode);

  private native void nativeClearOverrideFaceDetectMode(long nativeContext);

  private native void nativeSetFaceDetectEnabled(long nativeContext, int detectMode, boolean enabled);

  private native void nativeSetOverrideFaceDetectMode(long nativeContext, int layoutMode);

  private native void nativeDestroy(long nativeContext, long nativeSensorManager);

  private native void nativeSetFirstFrameValid(long nativeContext, boolean valid);

  private native void nativeSetEnableAdaptiveMinFaceSize(long nativeContext, int faceDetectType, boolean enabled);

  private native byte[] nativeGetFaceDetectConfig(long nativeContext, int faceDetectType);

  private native void nativeSetFaceDetectConfig(long nativeContext, int faceDetectType, byte[] config);

  private native int nativeGetType(long nativeContext);

  private native void nativeSetType(Context context, long nativeContext, int type);

  private native void nativeIgnoreSensorUpdate(long nativeContext, boolean ignore);

  private native void nativePrepare(long nativeContext, int mode);

  private native void nativeEnableLoadAssetFunc(Context context, long nativeContext, boolean enabled);

  private native void nativeSetBusinessAndABTestParam(long nativeContext, long businessType, String abTestParam);

  private native byte[][] nativeDetectFacesFromFrame(long nativeContext, VideoFrame videoFrame, int type);

  public void prepareVideoDetector() {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      // The detector kind is passed to nativePrepare as the DetectorType enum number.
      nativePrepare(nativeContext, DetectorType.kVideoDetector.getNumber());
    }
  }

  public void prepareImageDetector() {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      nativePrepare(nativeContext, DetectorType.kImageDetector.getNumber());
    }
  }

  public void resetVideoDetector() {
    // Checks only the volatile flag and does not take the lock.
    if (disposed) {
      return;
    }
    nativeResetVideoDetector(nativeContext);
  }

  /**
   * 设置测试用的检测模式
   *
   * @param testDetectMode 检测模式
   */
  public void setTestDetectMode(FaceDetectMode testDetectMode) {
    if (disposed) {
      return;
    }
    nativeSetTestDetectMode(nativeContext, testDetectMode.getNumber());
  }

  public void clearOverrideFaceDetectMode() {
    if (disposed) {
      return;
    }
    nativeClearOverrideFaceDetectMode(nativeContext);
  }

  /**
   * 设置当前业务类型和ab实验参数
   * @param businessType business type
   * @param abTestParam ab实验参数
   */
  public void setBusinessAndABTestParam(BusinessType businessType, String abTestParam) {
    if (disposed) {
      return;
    }
    nativeSetBusinessAndABTestParam(nativeContext, businessType.getNumber(), abTestParam);
  }

  /**
   * Kept as a no-op; the mode given to the constructor is not changed by it.
   */
  @Deprecated
  public void setType(FaceDetectMode2 type) {
  }

  @Deprecated
  public FaceDetectMode2 getType() {
    // Returns kYcnnFaceDetect whatever mode was given to the constructor.
    return FaceDetectMode2.kYcnnFaceDetect;
  }

  /**
   * Does nothing after dispose or when no listener is set; the listener field is read without the
   * lock.
   */
  private void onModelMissingCallback(int modelCategory, String modelName) {
    if (disposed) return;
    if (modelMissingListener != null) {
      modelMissingListener.onModelMissing(modelCategory, modelName);
    }
  }

  /**
   * Same guard as the model-missing callback: nothing is forwarded after dispose or without a
   * listener.
   */
  private void onUploadStatsCallback(String stats) {
    if (disposed) return;
    if (null != uploadStatsListener) {
      uploadStatsListener.uploadStats(stats);
    }
  }

  /**
   * The native call returns one serialized FaceDetectResult per array element, and they are parsed
   * in order. If element k fails to parse, results 0..k-1 are kept, the rest are dropped and the
   * exception is only printed. A disposed context or a null array gives an empty list, so the
   * result is never null.
   */
  public List<FaceDetectResult> detectFacesFromFrame(VideoFrame videoFrame, DetectorType type) {
    synchronized (lock) {
      if (disposed) {
        return new ArrayList<>();
      } else {
        byte[][] results =
                nativeDetectFacesFromFrame(nativeContext, videoFrame, type.getNumber());
        List<FaceDetectResult> list = new ArrayList<>();
        if (results != null) {
          try {
            for (byte[] bytes : results) {
              list.add(FaceDetectResult.parseFrom(bytes));
            }
          } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
          }
        }
        return list;
      }
    }
  }

  public void ignoreSensorUpdate(boolean ignoreSensorUpdate) {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      // The native flag is updated before the field, and then sensors are paused or resumed to
      // match; onResume reads the field later.
      nativeIgnoreSensorUpdate(nativeContext, ignoreSensorUpdate);
      this.ignoreSensorUpdate = ignoreSensorUpdate;
      if (ignoreSensorUpdate) {
        sensorUtils.onPause();
      } else {
        sensorUtils.onResume();
      }
    }
  }

  /**
   * Callers that read getNativeContext and then use the handle can hold this lock so that dispose
   * cannot destroy the handle in between.
   */
  public Object getLock() {
    return lock;
  }

  /**
   * 将 Activity 请求的屏幕方向传给传感器模块
   *
   * @param requestedOrientation 与 {@link android.app.Activity#setRequestedOrientation(int)} 相同的取值
   */
  public void setActivityRequestedOrientation(int requestedOrientation) {
    // Runs without the lock; it only checks the volatile flag.
    if (disposed) {
      return;
    }
    sensorUtils.setActivityRequestedOrientation(requestedOrientation);
  }

  public void onPause() {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      sensorUtils.onPause();
    }
  }

  public void onResume() {
    synchronized (lock) {
      // A resume while updates are ignored is skipped, so a lifecycle resume cannot undo
      // ignoreSensorUpdate(true).
      if (disposed || ignoreSensorUpdate) {
        return;
      }
      sensorUtils.onResume();
    }
  }

  /**
   * Safe to call more than once: the second call returns at the guard. The flag is set first so
   * that callbacks and the other guarded methods stop at once. Sensors are released before
   * nativeDestroy because SensorUtils works on the sensor manager handle, and both handles are
   * then zeroed.
   */
  public void dispose() {
    synchronized (lock) {
      if (disposed) {
        return;
      }
      disposed = true;
      sensorUtils.release();
      nativeDestroy(nativeContext, nativeSensorManager);
      nativeContext = 0;
      nativeSensorManager = 0;
    }
  }

  public boolean isDisposed() {
    return disposed;
  }

  public SensorController getSensorController() {
    // Exposes the same SensorUtils instance that this context pauses, resumes and releases.
    return sensorUtils;
  }

  public long getNativeSensorManager() {
    // Read without the lock; returns 0 after dispose.
    return nativeSensorManager;
  }

  public long getNativeContext() {
    // Read under the lock, so it never sees a handle part way through dispose; returns 0 after
    // dispose.
    synchronized (lock) {
      return nativeContext;
    }
  }

  public VideoFaceDetector getVideoFaceDetector() {
    synchronized (lock) {
      // Each call builds a new anonymous VideoFaceDetector that overrides nothing.
      return new VideoFaceDetector() {
      };
    }
  }

  // override FaceDetect mode
  public void setOverrideFaceDetectMode(FaceDetectMode faceDetectMode) {
    if (disposed) {
      return;
    }
    nativeSetOverrideFaceDetectMode(nativeContext, faceDetectMode.getNumber());
  }

  public void setFirstFrameValid(boolean isValid) {
    if (disposed) {
      return;
    }
    nativeSetFirstFrameValid(nativeContext, isValid);
  }

  /**
   * Receives the stats string that onUploadStatsCallback forwards.
   */
  public interface UploadStatsListener {
    void uploadStats(String stats);
  }

  /**
   * Receives the category and name that onModelMissingCallback forwards.
   */
  public interface ModelMissingListener {
    void onModelMissing(int modelCategory, String modelName);
  }

}
