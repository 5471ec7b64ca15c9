/*
 * Shows rendered video on a SurfaceView by keeping its settings and surface in a VideoViewImpl
 * state and forwarding them to the attached Renderer. SurfaceHolder callbacks drive the EGL
 * surface. On creation it stores the Surface and, when a renderer exists, creates the EGL surface,
 * optionally redraws the last frame and signals readiness. A change passes the size and enables
 * display, and destruction releases the EGL surface. Setters lock the state, record the value even
 * with no renderer, then push it to the renderer if one is set.
 */
package com.kwai.camerasdk.render;

import media.FrameSink;
import media.MediaFrame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.render.Renderer;
import app.render.VideoViewImpl;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;

import nativelib.NativeLibLoader;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, FrameSink {
    public VideoViewImpl renderState = new VideoViewImpl();

    static {
        // Loads the native library once per class, before any view instance exists.
        NativeLibLoader.load();
    }

    public VideoSurfaceView(Context context) {
        super(context);
        // Registers itself so the holder delivers surface lifecycle callbacks to this view.
        this.getHolder().addCallback(this);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getHolder().addCallback(this);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.getHolder().addCallback(this);
    }

    @Override
    public void onFrame(MediaFrame mediaFrame) {
        renderState.onFrame(mediaFrame);
    }

    public DisplayLayout getDisplayLayout() {
        return renderState.displayLayout;
    }

    public View getView() {
        return this;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Unpacks ARGB. Alpha uses >>> because masking the top byte leaves a negative int:
        // 0x80FF0000 gives 128/255 ≈ 0.50 alpha, 1.0 red, and 0 green and blue, but >> would have
        // given -128.
        float f0 = ((color & 0xff000000) >>> 24) / 255.0F;
        float f1 = ((color & 0xff0000) >> 16) / 255.0F;
        float f2 = ((color & 0xff00) >> 8) / 255.0F;
        float f3 = (color & 0xff) / 255.0F;
        Renderer renderer = renderState.renderer;
        if (renderer != null) {
            // The renderer takes red, green, blue, alpha order; with no renderer the color is
            // dropped, not stored.
            renderer.setBackgroundColor(f1, f2, f3, f0);
        }
    }

    public void setDisplayLayout(DisplayLayout displayLayout) {
        VideoViewImpl state = this.renderState;
        synchronized (state) {
            state.displayLayout = displayLayout;
            Renderer renderer = state.renderer;
            if (renderer != null) {
                renderer.setDisplayLayout(displayLayout);
            }
        }
    }

    public void setGlBlendEnabled(boolean enabled) {
        VideoViewImpl state = this.renderState;
        synchronized (state) {
            state.glBlendEnabled = enabled;
            Renderer renderer = state.renderer;
            if (renderer != null) {
                renderer.setGlBlendEnabled(enabled);
            }
        }
    }

    public void setListener(VideoViewListener listener) {
        renderState.setListener(listener);
    }

    public void setOnNextFrameRenderedCallback(Runnable callback) {
        renderState.setNextFrameCallback(callback);
    }

    public void setRenderThread(Renderer renderer) {
        renderState.setRenderer(renderer);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("VideoSurfaceView", "surface changed: " + format + "size: " + width + "x" + height);
        // The size is handed to the state before display is enabled.
        this.renderState.setSize(width, height);
        this.renderState.enableDisplay();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("VideoSurfaceView", "surface created: ");
        VideoViewImpl state = this.renderState;
        Surface surface = holder.getSurface();
        synchronized (state) {
            // Recorded even when no renderer is set; only the EGL steps below need one.
            state.surface = surface;
            Renderer renderer = state.renderer;
            if (renderer != null) {
                renderer.createEglSurface(surface);
                if (state.drawLastFrameOnSurfaceCreated) {
                    state.renderer.drawLastFrame();
                }
                state.onSurfaceReady();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        VideoViewImpl state = this.renderState;
        synchronized (state) {
            Renderer renderer = state.renderer;
            if (renderer != null) {
                renderer.releaseEglSurface();
            }
        }
    }
}
