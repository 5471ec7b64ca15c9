/*
 * Converts video frames to bitmaps and error codes to text. It loads the native library first so
 * that both native helpers are bound.
 */
package com.kwai.camerasdk;

import android.graphics.Bitmap;

import com.kwai.camerasdk.models.CameraErrorCode;
import com.kwai.camerasdk.video.VideoFrame;

import nativelib.NativeLibLoader;

public class DaenerysUtils {
	static {
		NativeLibLoader.load();
	}

	/**
	 * ARGB_8888 uses 4 bytes per pixel, so a 640 by 480 frame must supply 1,228,800 bytes from the
	 * buffer's position, or copyPixelsFromBuffer throws. Frames of any type other than 1 are
	 * copied as they are.
	 */
	public static Bitmap toBitmap(VideoFrame videoFrame) {
		VideoFrame frame = videoFrame;
		// Type 1 frames are converted to type 3 before their pixels are copied.
		if (frame.type == 1) {
			frame = nativeConvertToFormat(videoFrame, 3);
		}
		Bitmap bitmap = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888);
		bitmap.copyPixelsFromBuffer(frame.data.byteBuffer);
		return bitmap;
	}

	/**
	 * Known codes return their CameraErrorCode constant name. For codes that forNumber does not
	 * map it returns null, and the method falls back to the native message.
	 */
	public static String describeError(int errorCode) {
		CameraErrorCode e = CameraErrorCode.forNumber(errorCode);
		if (e != null) {
			return e.name();
		}
		return nativeGetErrorMessage(errorCode);
	}

	private static native VideoFrame nativeConvertToFormat(VideoFrame src, int dstType);

	private static native String nativeGetErrorMessage(int code);
}
