/*
 * Wraps a native processor that is given a window rectangle and video frames. createNativeResource
 * builds it, and releaseNativeResource frees the handle. Every call passes the stored handle, so
 * it must be created first.
 */
package com.kwai.camerasdk.preprocess;

import android.graphics.RectF;

import androidx.annotation.Keep;

import processor.BaseNativeProcessor;

import com.kwai.camerasdk.video.VideoFrame;

@Keep
public class PipProcessor extends BaseNativeProcessor {
    private static final String TAG = "PipProcessor";

    @Override
    public long createNativeResource() {
        return nativeCreatePipProcessor();
    }

    @Override
    public void releaseNativeResource() {
        nativeReleasePipProcessor(nativeProcessor);
    }

    public void setWindowRect(RectF rect) {
        // The rectangle is sent as left, top, width and height rather than as four edges;
        // RectF(10, 20, 110, 70) gives 10, 20, 100, 50. A null rect throws NullPointerException.
        nativeSetWindowRect(nativeProcessor, rect.left, rect.top, rect.width(), rect.height());
    }

    public void onVideoFrame(VideoFrame videoFrame) {
        nativeOnVideoFrame(nativeProcessor, videoFrame);
    }

    private native long nativeCreatePipProcessor();

    private native void nativeReleasePipProcessor(long nativePipProcessor);

    private native void nativeSetWindowRect(long nativePipProcessor, float l, float t, float w, float h);

    private native void nativeOnVideoFrame(long nativePipProcessor, VideoFrame videoFrame);
}
