/*
 * Base for CPU-side video pre-processors. Each constructor creates the native processor at once
 * and stores its handle, passing null when no debug name is given. createNativeResource therefore
 * returns 0 rather than building a second object. Subclasses implement onVideoFrame, and release
 * frees the stored handle.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import processor.BaseNativeProcessor;

import com.kwai.camerasdk.video.VideoFrame;

@Keep
public abstract class CpuPreProcessor extends BaseNativeProcessor {
    private static final String TAG = "CpuPreProcessor";

    public CpuPreProcessor() {
        nativeProcessor = nativeCreateCpuPreProcessor(null);
    }

    public CpuPreProcessor(String debugName) {
        nativeProcessor = nativeCreateCpuPreProcessor(debugName);
    }

    @Override
    public long createNativeResource() {
        return 0;
    }

    @Override
    public void releaseNativeResource() {
        nativeReleaseCpuPreProcessor(nativeProcessor);
    }

    public abstract void onVideoFrame(VideoFrame videoFrame);

    private native long nativeCreateCpuPreProcessor(String debugName);

    private native void nativeReleaseCpuPreProcessor(long nativeCpuPreProcessor);
}
