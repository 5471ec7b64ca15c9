/*
 * Wraps a native decoder handle opened from a file and exposes the frame size corrected for
 * rotation. Every native call shares one lock with close and checks the handle first, so none runs
 * on a released handle. The static block initializes the native library before any instance opens
 * a file.
 */
package media2;

import android.app.Application;

import com.kwai.moved.utility.EditorSdkHelper;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.velbeno.gifshow.media.MediaDecoderNativeWrapper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import app.ui.activity.AppContextHolder;

/** 媒体文件解码的封装 */
public class MediaDecoder implements Closeable {
  public final Object lock = new Object();
  public long nativeHandle;
  public int height;
  public int width;
  public int rotation;

  public MediaDecoder(File file, int frameTargetWidth, int frameTargetHeight) throws IOException {
    nativeHandle = MediaDecoderNativeWrapper.open(file.getAbsolutePath(), frameTargetWidth, frameTargetHeight);
  }

  @Override
  public void close() {
    synchronized (lock) {
      // A second close, or the finalizer after an explicit close, finds 0 and does nothing. The
      // finally clears the handle even if the native close throws.
      if (nativeHandle != 0) {
        try {
          MediaDecoderNativeWrapper.close(nativeHandle);
        } finally {
          nativeHandle = 0;
        }
      }
    }
  }

  public int getWidth() {
    // Zero also means not yet read, so the native size is fetched on the first call, and both
    // dimensions are filled at once.
    if (width == 0) {
      synchronized (lock) {
        if (nativeHandle != 0) {
          // A rotation of 90 or 270 swaps the native dimensions: a 1920 by 1080 stream rotated 90
          // reports width 1080 and height 1920. getRotation takes the same lock again, which Java
          // allows for the thread already holding it.
          if (getRotation() % 180 == 90) {
            this.height = MediaDecoderNativeWrapper.getWidth(nativeHandle);
            this.width = MediaDecoderNativeWrapper.getHeight(nativeHandle);
          } else {
            this.height = MediaDecoderNativeWrapper.getHeight(nativeHandle);
            this.width = MediaDecoderNativeWrapper.getWidth(nativeHandle);
          }
        }
      }
    }
    return width;
  }

  public int getRotation() {
    // A real rotation of 0 cannot be cached, so it is read again on each call while the handle is
    // open.
    if (rotation == 0) {
      synchronized (lock) {
        if (nativeHandle != 0) {
          rotation = MediaDecoderNativeWrapper.getRotation(nativeHandle);
        }
      }
    }
    return rotation;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      close();
    } finally {
      super.finalize();
    }
  }

  public int getHeight() {
    if (height == 0) {
      synchronized (lock) {
        if (nativeHandle != 0) {
          if (getRotation() % 180 == 90) {
            this.height = MediaDecoderNativeWrapper.getWidth(nativeHandle);
            this.width = MediaDecoderNativeWrapper.getHeight(nativeHandle);
          } else {
            this.height = MediaDecoderNativeWrapper.getHeight(nativeHandle);
            this.width = MediaDecoderNativeWrapper.getWidth(nativeHandle);
          }
        }
      }
    }
    return height;
  }

  static {
    Application application = AppContextHolder.application;
    EditorSdk2Utils.initJni(application, EditorSdkHelper.INSTANCE.getSoLoaderHandler(), null);
  }
}
