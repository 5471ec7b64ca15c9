/*
 * Implements the Renderer interface with override bodies that all run `throw null`, so any call
 * through this class fails immediately. It also declares native methods. Each of them takes a long
 * handle as its first argument, except nativeCreateViewhandle, which takes a view object and
 * returns that long. None of the Java methods shown here call these natives.
 */
package com.kwai.camerasdk.render.view2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.render.Renderer;

import com.kwai.camerasdk.mediarecorder.CaptureOneVideoFrameListener;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.render.RenderThreadListener;
import com.kwai.camerasdk.video.VideoFrame;

// Stub renderer: every operation throws.
public class NativeRenderThread2 implements Renderer {
    @Override
    public void createEglSurface(Surface surface) {
        // `throw null` compiles because null is a legal Throwable expression. At run time the JVM
        // raises a NullPointerException instead, so callers of this method get an NPE.
        throw null;
    }

    @Override
    public void createEglSurfaceTexture(SurfaceTexture surfaceTexture) {
        throw null;
    }

    @Override
    public void releaseEglSurface() {
        throw null;
    }

    @Override
    public void setDisplayEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public void setBackgroundColor(float red, float green, float blue, float alpha) {
        throw null;
    }

    @Override
    public void resize(int width, int height) {
        throw null;
    }

    @Override
    public void onFrameAvailable(VideoFrame videoFrame) {
        // Like every other override here, this throws before it reads the frame, so a frame passed
        // in is never drawn or kept.
        throw null;
    }


    @Override
    public void setRenderThreadListener(RenderThreadListener renderThreadListener) {
        throw null;
    }

    @Override
    public void enableSaveLastFrame() {
        throw null;
    }

    @Override
    public void drawLastFrame() {
        throw null;
    }

    @Override
    public void setDisplayLayout(DisplayLayout displayLayout) {
        throw null;
    }

    @Override
    public void setGlBlendEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public void setOnNextFrameRenderedCallback(Runnable callback) {
        throw null;
    }

    /**
     * These are declared native, so their bodies must come from a loaded native library. Calling
     * one before that library is registered raises UnsatisfiedLinkError.
     */
    private native void nativeBindSurface(long viewHandle, Object surface);

    private native void nativeBindViewToRenderThread(long viewHandle, long renderThreadHandle);

    private native void nativeCaptureVideoFrame(long viewHandle, CaptureOneVideoFrameListener listener);

    /**
     * This is the only native here that returns a value. The long it returns has the same type as
     * the viewHandle argument that every other native takes first.
     */
    private native long nativeCreateViewhandle(Object view);

    private native void nativeDestroyViewHandle(long viewHandle);

    private native void nativeDrawFrame(long viewHandle, VideoFrame videoFrame);

    private native void nativeDrawLastFrame(long viewHandle);

    private native void nativeEnableSaveLastFrame(long viewHandle);

    private native void nativeResizeView(long viewHandle, int width, int height);

    private native void nativeSetBackGroundColor(long viewHandle, float red, float green, float blue, float alpha);

    private native void nativeSetDisplayEnabled(long viewHandle, boolean enabled);

    private native void nativeSetDisplayLayout(long viewHandle, int displayLayout);

    private native void nativeSetGlBlendEnabled(long viewHandle, boolean enabled);

    private native void nativeSetOnNextFrameRenderedCallback(long viewHandle, Runnable callback);

    private native void nativeSetRenderThreadListener(long viewHandle, RenderThreadListener listener);

    private native void nativeUnbindSurface(long viewHandle);

    private native void nativeUnbindViewFromRenderThread(long viewHandle);

}
