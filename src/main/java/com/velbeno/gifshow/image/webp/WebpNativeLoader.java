/*
 * Loads the two WebP native libraries once per process, using the application context stored by
 * setContext. ensure does nothing until a context has been set. ensureAnim chooses between this
 * loader and the pipeline's static WebP loader, based on the flag set by enableAnimWebpDecoder.
 */
package com.velbeno.gifshow.image.webp;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;

import app.core2.NativeLibraryLoader;

import com.facebook.imagepipeline.nativecode.StaticWebpNativeLoader;

/**
 * Loads the WebP native code.
 */
@Keep
public class WebpNativeLoader {
  private static final String WEBP_DECODER_NAME = "webp_kwai";
  private static final String WEBP_JNI_NAME = "webp_jni";

  private static boolean sInitialized = false;

  @Keep
  public static boolean sEnableAnimWebp = false;

  @SuppressLint("StaticFieldLeak")
  private static Context sContext;

  public static void enableAnimWebpDecoder(boolean enable) {
    sEnableAnimWebp = enable;
  }

  /**
   * Synchronized so that concurrent callers load the libraries at most once. sInitialized stays
   * false when no context is set, or when a load throws, so a later call tries again.
   */
  public static synchronized void ensure() {
    if (!sInitialized && sContext != null) {
      NativeLibraryLoader.loadLibrary(WEBP_DECODER_NAME, sContext);
      NativeLibraryLoader.loadLibrary(WEBP_JNI_NAME, sContext);
      sInitialized = true;
    }
  }

  /**
   * Loads the WebP libraries only when animated WebP decoding is enabled; otherwise defers to
   * StaticWebpNativeLoader.ensure().
   */
  public static void ensureAnim() {
    if (sEnableAnimWebp) {
      ensure();
    } else {
      StaticWebpNativeLoader.ensure();
    }
  }

  public static void setContext(Context context) {
    if (context != null) {
      // Stores the application context rather than the given one, so the static field does not
      // hold on to a shorter-lived context. A null argument is ignored and keeps any earlier
      // context.
      sContext = context.getApplicationContext();
    }
  }
}
