/*
 * Adapts a native render thread to the Renderer interface used by the video views. The constructor
 * binds the given native handle and creates one display context; later calls address either the
 * handle or that context. Every public method takes handleLock and forwards only while the handle
 * is nonzero, so after release every call becomes a no-op. Surfaces from either view type are
 * bound to the same display context. releaseEglSurface unbinds without tearing anything down, so
 * createEglSurface can bind a new surface afterwards.
 */
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.Keep;

import app.render.Renderer;

import com.kwai.camerasdk.mediarecorder.CaptureOneVideoFrameListener;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

@Keep
public class NativeRenderThread implements Renderer {

    private static final String TAG = "NativeRenderThread";
    /**
     * Guards nativeHandle so that no native call runs at the same time as release zeroing it.
     */
    private final Object handleLock = new Object();
    private long nativeHandle;
    /**
     * Created once in the constructor and never replaced; it is destroyed only in release.
     */
    private final long nativeDisplayContext;

    /**
     * The handle is bound before the display context is created, and it is not checked for zero
     * here.
     */
    public NativeRenderThread(long nativeHandle) {
        this.nativeHandle = nativeHandle;
        this.nativeBindRenderThread(nativeHandle);
        this.nativeDisplayContext = this.nativeCreateDisplayContext();
    }

    public void captureVideoFrame(CaptureOneVideoFrameListener listener) {
        synchronized (handleLock) {
            // A null listener is ignored rather than handed to native code.
            if (nativeHandle != 0 && listener != null) {
                nativeCaptureVideoFrame(nativeHandle, listener);
            }
        }
    }

    @Override
    public void createEglSurface(Surface surface) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // Passes the Surface as a plain Object; the texture overload below reaches the
                // same native method with a SurfaceTexture.
                this.nativeBindDisplayContext(this.nativeHandle, this.nativeDisplayContext, surface);
            }
        }
    }

    @Override
    public void createEglSurfaceTexture(SurfaceTexture texture) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                this.nativeBindDisplayContext(this.nativeHandle, this.nativeDisplayContext, texture);
            }
        }
    }

    @Override
    public void drawLastFrame() {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                this.nativeDrawLastFrame(this.nativeHandle);
            }
        }
    }

    @Override
    public void enableSaveLastFrame() {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                this.nativeEnableSaveLastFrame(this.nativeHandle);
            }
        }
    }

    @Override
    public void onFrameAvailable(VideoFrame frame) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                this.nativeDrawFrame(this.nativeHandle, frame);
            }
        }
    }

    public void release() {
        // Teardown runs in this order: detach the listener, unbind with releaseRenderer set, then
        // destroy the display context. Because the handle is zeroed afterwards, a second release
        // skips all three calls, so the context is destroyed only once.
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                this.nativeSetRenderThreadListener(nativeHandle, null);
                this.nativeUnbindDisplayContext(this.nativeHandle, true);
                this.nativeDestroyDisplayContext(this.nativeDisplayContext);
            }
            // Zeroed even when already zero, which turns every later gated method into a no-op.
            nativeHandle = 0;
        }
    }

    @Override
    public void releaseEglSurface() {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // Unbinds with releaseRenderer false, unlike release, so the handle and display
                // context stay usable for the next createEglSurface.
                this.nativeUnbindDisplayContext(this.nativeHandle, false);
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // Resize and background color address the display context, yet they are still
                // gated on the handle, so they also stop after release.
                this.nativeResizeView(this.nativeDisplayContext, width, height);
            }
        }
    }

    @Override
    public void setBackgroundColor(float r, float g, float b, float a) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                this.nativeSetBackgroundColor(this.nativeDisplayContext, r, g, b, a);
            }
        }
    }

    @Override
    public void setDisplayEnabled(boolean enabled) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                this.nativeSetDisplayEnabled(this.nativeHandle, enabled);
            }
        }
    }

    @Override
    public void setDisplayLayout(DisplayLayout displayLayout) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // A null layout throws here, inside the lock.
                this.nativeSetDisplayLayout(this.nativeHandle, displayLayout.getNumber());
            }
        }
    }

    @Override
    public void setGlBlendEnabled(boolean enabled) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                this.nativeSetGlBlendEnabled(this.nativeHandle, enabled);
            }
        }
    }

    @Override
    public void setOnNextFrameRenderedCallback(Runnable runnable) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                this.nativeSetOnNextFrameRenderedCallback(this.nativeHandle, runnable);
            }
        }
    }

    @Override
    public void setRenderThreadListener(RenderThreadListener listener) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // Passing null is allowed, and release uses it to detach the listener.
                this.nativeSetRenderThreadListener(nativeHandle, listener);
            }
        }
    }

    private native void nativeBindDisplayContext(long nativeHandler, long nativeDisplayContext, Object nativeSurfaceObject);

    private native void nativeBindRenderThread(long nativeRenderThread);

    private native void nativeCaptureVideoFrame(long nativeHandler, CaptureOneVideoFrameListener listener);

    private native long nativeCreateDisplayContext();

    private native void nativeDestroyDisplayContext(long nativeDisplayContext);

    private native void nativeDrawFrame(long nativeHandler, VideoFrame videoFrame);

    private native void nativeDrawLastFrame(long nativeHandler);

    private native void nativeEnableSaveLastFrame(long nativeHandler);

    private native void nativeResizeView(long nativeDisplayContext, int width, int height);

    private native void nativeSetBackgroundColor(long nativeDisplayContext, float r, float g, float b, float a);

    private native void nativeSetDisplayEnabled(long nativeHandler, boolean enabled);

    private native void nativeSetDisplayLayout(long nativeHandler, int displayLayout);

    private native void nativeSetGlBlendEnabled(long nativeHandler, boolean enabled);

    private native void nativeSetOnNextFrameRenderedCallback(long nativeHandler, Runnable runnable);

    private native void nativeSetRenderThreadListener(long nativeHandler, RenderThreadListener listener);

    /**
     * True only from release; releaseEglSurface passes false.
     */
    private native void nativeUnbindDisplayContext(long nativeHandler, boolean releaseRenderer);
}
