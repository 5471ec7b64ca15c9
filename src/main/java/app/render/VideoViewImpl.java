/*
 * Receives media frames and passes video frames to a Renderer, creating a GlRenderer on the first
 * frame if none is set. setRenderer replays the stored surface, size, layout and blend settings
 * onto the new renderer so it starts in the view's current state. It then registers the view as
 * the renderer's render-thread listener and enables display. Listener fields and registration are
 * guarded by listenerLock, and onPreviewSizeChange forwards size changes to the registered
 * VideoViewListener.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.render.RenderThreadListener;
import com.kwai.camerasdk.render.VideoViewListener;
import com.kwai.camerasdk.video.VideoFrame;

import media.FrameSink;
import media.MediaFrame;

public class VideoViewImpl implements FrameSink, RenderThreadListener {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public Renderer renderer;
    public int width;
    public int height;

    public VideoViewListener listener;

    public DisplayLayout displayLayout = DisplayLayout.FIX_WIDTH_HEIGHT;

    public volatile boolean displayEnabled = true;

    public volatile boolean blendEnabled = false;

    public volatile boolean renderEnabled = true;

    public final Object renderLock = new Object();

    /**
     * Ensure all visited listener code under it.
     */
    public Object listenerLock = new Object();

    @Override
    public void onFrame(MediaFrame mediaFrame) {
        // The new GlRenderer receives any stored surface and size through setRenderer before the
        // frame is passed on.
        if (renderer == null) {
            // 首次收到帧时创建渲染器
            setRenderer(new GlRenderer());
        }
        // 0 表示视频帧
        if (mediaFrame.mediaType() == 0) {
            // The cast depends on type 0 frames being VideoFrame instances; frames of other media
            // types are ignored.
            VideoFrame videoFrame = (VideoFrame) mediaFrame;
            synchronized (this) {
                // Checked again under the instance lock; a null renderer drops the frame.
                if (renderer != null) {
                    renderer.onFrameAvailable(videoFrame);
                }
            }
        }
    }

    public final synchronized void renderSavedFrame() {
        Log.d("VideoViewImpl", "renderSavedVideoFrame");
        synchronized (renderLock) {}
        Renderer current = renderer;
    }

    /**
     * The size is stored even without a renderer, so setRenderer can apply it later through
     * resize.
     */
    public synchronized void setSize(int width, int height) {
        if (renderer != null) {
            renderer.resize(width, height);
        }
        this.width = width;
        this.height = height;
    }

    public synchronized void enableDisplay() {
        displayEnabled = true;
        if (renderer != null) {
            renderer.setDisplayEnabled(displayEnabled);
        }
    }

    /**
     * Stores the listener, then registers this view, not the given listener, with the current
     * renderer; callbacks then reach the listener through onPreviewSizeChange.
     */
    public void setListener(VideoViewListener listener) {
        synchronized (listenerLock) {
            this.listener = listener;
        }

        synchronized (listenerLock) {
            if (renderer != null) {
                renderer.setRenderThreadListener(this);
            }
        }
    }

    public synchronized void setNextFrameCallback(Runnable runnable) {
        // A null callback is ignored rather than clearing one set earlier.
        if (runnable == null) {
            return;
        }
        if (renderer != null) {
            renderer.setOnNextFrameRenderedCallback(runnable);
        }
    }

    public void setRenderer(Renderer renderer) {
        synchronized (listenerLock) {
            // The old renderer's render-thread listener is cleared before it is replaced, so it no
            // longer calls back into this view.
            if (this.renderer != null) {
                // clear render thread listener
                this.renderer.setRenderThreadListener(null);
            }
        }
        // Passing null stops here, and the next onFrame call then creates a fresh GlRenderer.
        this.renderer = renderer;
        if (this.renderer == null) {
            return;
        }

        // A SurfaceTexture takes priority over a Surface when both are set.
        if (surfaceTexture != null) {
            this.renderer.createEglSurfaceTexture(surfaceTexture);
        } else if (surface != null) {
            this.renderer.createEglSurface(surface);
        }

        // Width and height stay zero until setSize is called, and they are sent anyway.
        this.renderer.resize(width, height);
        this.renderer.setDisplayLayout(displayLayout);
        this.renderer.setGlBlendEnabled(blendEnabled);
        this.renderer.enableSaveLastFrame();

        synchronized (listenerLock) {
            if (this.renderer != null) {
                // set renderthread listener after the steps above.
                this.renderer.setRenderThreadListener(this);
            }
        }
        // Resets displayEnabled to true and passes it to the new renderer.
        enableDisplay();
    }

    @Override
    public void onPreviewSizeChange(
            int originWidth, int originHeight, int targetWidth, int targetHeight) {
        synchronized (listenerLock) {
            if (listener != null) {
                listener.onPreviewSizeChange(originWidth, originHeight, targetWidth, targetHeight);
            }
        }
    }
}
