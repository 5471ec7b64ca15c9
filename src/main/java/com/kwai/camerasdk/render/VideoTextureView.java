/*
 * Shows rendered video on a TextureView, like the SurfaceView variant but driven by SurfaceTexture
 * callbacks. When the texture becomes available, it stores the SurfaceTexture and, if a renderer
 * exists, creates an EGL surface on it, optionally redraws the last frame and signals readiness.
 * It then applies the initial size. Size changes set the size and enable display, and destruction
 * releases the EGL surface. Settings go through a shared VideoViewImpl state under its lock before
 * reaching the renderer.
 */
package com.kwai.camerasdk.render;

import media.FrameSink;
import media.MediaFrame;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import app.render.Renderer;
import app.render.VideoViewImpl;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;

import nativelib.NativeLibLoader;

/**
 * TextureView exists from API level 14.
 */
@TargetApi(14)
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener, FrameSink {
    public VideoViewImpl renderState = new VideoViewImpl();

    static {
        NativeLibLoader.load();
    }

    public VideoTextureView(Context context) {
        super(context);
        // Registers itself for SurfaceTexture lifecycle callbacks.
        this.setSurfaceTextureListener(this);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSurfaceTextureListener(this);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setSurfaceTextureListener(this);
    }

    @Override
    public void onFrame(MediaFrame mediaFrame) {
        this.renderState.onFrame(mediaFrame);
    }

    public DisplayLayout getDisplayLayout() {
        return renderState.displayLayout;
    }

    public View getView() {
        return this;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d("VideoTextureView", "onSurfaceTextureAvailable width = " + width + " height = " + height + " surfaceTexture = " + surface.toString());
        VideoViewImpl state = this.renderState;
        synchronized (state) {
            // Stored even with no renderer; only the EGL steps need one.
            state.surfaceTexture = surface;
            Renderer renderer = state.renderer;
            if (renderer != null) {
                renderer.createEglSurfaceTexture(surface);
                if (state.drawLastFrameOnSurfaceCreated) {
                    state.renderer.drawLastFrame();
                }
                state.onSurfaceReady();
            }
        }
        // Called outside the lock. The initial size arrives only with this callback, so it is
        // applied here to set the state's size and enable display, as a later size change would.
        this.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("VideoTextureView", "onSurfaceTextureDestroyed");
        VideoViewImpl state = this.renderState;
        synchronized (state) {
            Renderer renderer = state.renderer;
            if (renderer != null) {
                renderer.releaseEglSurface();
            }
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself, leaving that
        // to other code.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d("VideoTextureView", "onSurfaceTextureSizeChanged width = " + width + " height = " + height + " surfaceTexture = " + surface.toString());
        // The size goes to the state before display is enabled, matching the SurfaceView variant.
        renderState.setSize(width, height);
        renderState.enableDisplay();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Fires on every new texture frame and only logs.
        Log.d("VideoTextureView", "onSurfaceTextureUpdated");
    }

    @Override
    public void setBackgroundColor(int color) {
        // Unpacks ARGB. Alpha needs >>> because a set top bit makes the masked int negative. For
        // example, 0x4000FF00 gives alpha 64/255 ≈ 0.25, green 1.0, and red and blue 0.
        float f0 = ((color & 0xff000000) >>> 24) / 255.0F;
        float f1 = ((color & 0xff0000) >> 16) / 255.0F;
        float f2 = ((color & 0xff00) >> 8) / 255.0F;
        float f3 = (color & 0xff) / 255.0F;
        Renderer renderer = renderState.renderer;
        if (renderer != null) {
            // Reordered to red, green, blue, alpha; the color is dropped when no renderer is
            // attached.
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
}
