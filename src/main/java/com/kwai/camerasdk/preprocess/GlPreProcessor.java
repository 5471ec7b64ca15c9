/*
 * Base for video pre-processors that run on a GL thread. The constructor creates the native
 * processor. Subclasses implement onDraw, which receives each frame with a lookup texture id, and
 * onRenderThreadDestroy. The public methods forward to native code through the stored handle.
 * setExternalFilterEnabled and post check released() first and do nothing once the processor has
 * been released.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import processor.BaseNativeProcessor;

import utils.CameraConfig;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.video.VideoFrame;

@Keep
public abstract class GlPreProcessor extends BaseNativeProcessor {
    private static final String TAG = "GlPreProcessor";

    public GlPreProcessor() {
        nativeProcessor = nativeCreateGlPreProcessor(null);
    }

    public GlPreProcessor(String debugName) {
        nativeProcessor = nativeCreateGlPreProcessor(debugName);
    }

    @Override
    public long createNativeResource() {
        return 0;
    }

    @Override
    public void releaseNativeResource() {
        nativeReleaseGlPreProcessor(nativeProcessor);
    }

    public abstract void onDraw(VideoFrame videoFrame, int lookupTextureId);

    public abstract void onRenderThreadDestroy();

    /**
     * 设置是否使用客户设置的filter
     * @param enable true启用客户设置的filter，false内部不调用客户设置的filter
     */
    public void setExternalFilterEnabled(boolean enable) {
        // After release this call returns without touching the freed handle.
        if (released()) { return; }
        nativeSetExternalFilterEnabled(nativeProcessor, enable);
    }

    public CameraConfig getLastFrameSize() {
        // Width and height come from two separate native calls, and a new CameraConfig is built on
        // every call.
        int width = nativeGetFrameWidth(nativeProcessor);
        int height = nativeGetFrameHeight(nativeProcessor);
        return new CameraConfig(width, height);
    }

    public void post(Runnable runnable) {
        // A null runnable is logged and dropped instead of reaching native code.
        if (runnable == null) {
            Log.e(TAG, "post: wrong arg runnable is null");
            return;
        }
        if (released()) {
            Log.e(TAG, "native processor already released");
            return;
        }
        // Native code receives the runnable to run on the GL thread.
        nativePostRunnableToGlThread(nativeProcessor, runnable);
    }

    private native long nativeCreateGlPreProcessor(String debugName);

    private native void nativeReleaseGlPreProcessor(long nativeGlPreProcessor);

    private native int nativeGetFrameWidth(long nativeGlPreProcessor);

    private native int nativeGetFrameHeight(long nativeGlPreProcessor);

    private native void nativeSetExternalFilterEnabled(long nativeGlPreProcessor, boolean enable);

    private native void nativePostRunnableToGlThread(long nativeGlPreProcessor, Runnable runnable);
}
