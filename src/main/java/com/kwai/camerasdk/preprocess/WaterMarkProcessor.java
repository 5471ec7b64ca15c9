/*
 * Wraps a native processor that createNativeResource builds and releaseNativeResource frees
 * through the handle in nativeProcessor. Its native declarations cover rotation in degrees,
 * hiding, an integer region, a float start point, scale, canvas size, relative positioning and
 * passing a video frame. Each one takes that handle as its first argument.
 */
package com.kwai.camerasdk.preprocess;

import processor.BaseNativeProcessor;

import com.kwai.camerasdk.video.VideoFrame;

public class WaterMarkProcessor extends BaseNativeProcessor {

    private native long nativeCreateWaterMarkProcessor();

    private native void nativeReleaseWaterMarkProcessor(long nativeWaterMarkProcessor);

    private native void nativeOnVideoFrame(long nativeWaterMarkProcessor, VideoFrame videoFrame);

    private native void nativeSetRotation(long nativeWaterMarkProcessor, int degree);

    private native void nativeSetHidden(long nativeWaterMarkProcessor, boolean hidden);

    private native void nativeSetWaterMarkRegion(long nativeWaterMarkProcessor, int x, int y, int width, int height);

    private native void nativeSetStartPoint(long nativeWaterMarkProcessor, float x, float y);

    private native void nativeSetScale(long nativeWaterMarkProcessor, float scale);

    private native void nativeSetCanvasSize(long nativeWaterMarkProcessor, int width, int height);

    private native void nativeSetUseRelativePosition(long nativeWaterMarkProcessor, boolean useRelativePosition);


    @Override
    public long createNativeResource() {
        return nativeCreateWaterMarkProcessor();
    }

    @Override
    public void releaseNativeResource() {
        nativeReleaseWaterMarkProcessor(nativeProcessor);
    }
}
