package com.velbeno.gifshow.image.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

/**
 * Java declaration of native methods to decode webp images.
 *
 */
public class LibWebpDecodeJNI {
  /*
   * Creates a bitmap from a native memory.
   *
   * @param bitmap Bitmap to return.
   * @param options Decoding options.
   * @param nativePtr Pointer to the native memory.
   * @param length Length of the data.
   * @param isAnimated whether the webp is animated
   * @return false if failed.
   */
  public static native boolean nativeCreateFromNativeMemory(
      Bitmap bitmap,
      BitmapFactory.Options options,
      long nativePtr,
      int length,
      boolean isAnimated);

  /**
   * Takes the encoded bytes as a ByteBuffer instead of a native pointer and length.
   */
  public static native boolean nativeCreateFromDirectByteBuffer(
      Bitmap bitmap, BitmapFactory.Options options, ByteBuffer imageData, boolean isAnimated);

  public static native int nativeGetWebpVersion();
}
