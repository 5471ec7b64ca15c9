/*
 * Base for receiving video frames through onVideoFrame. setFrontMirror stores the flag and
 * forwards it with the stored native instance, which stays 0 until setNativeInstance assigns it.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.video.VideoFrame;

@Keep
abstract public class MediaCallback {

	private long instance;
	private boolean isFrontMirror = true;

	private void setNativeInstance(long nativeInstance) {
		instance = nativeInstance;
	}
	public void setFrontMirror(boolean mirror) {
		isFrontMirror = mirror;
		nativeSetFrontMirror(instance, isFrontMirror);
	}

    abstract public void onVideoFrame(VideoFrame videoFrame);

	public native void nativeSetFrontMirror(long instannce, boolean mirror);
}
