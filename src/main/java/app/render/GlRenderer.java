/*
 * Renders VideoFrames with OpenGL on a dedicated HandlerThread. The constructor starts the thread,
 * creates the EGL core there synchronously through InitEglTask, and queues SurfaceUpdater, which
 * attaches the stored Surface or SurfaceTexture and makes it current. Frames arrive from any
 * thread into a single pending slot guarded by frameLock, and a posted task takes the newest one
 * and draws it with DrawConfig. releaseEglSurface queues ReleaseEglTask at the front of the queue
 * and blocks until it has run.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.render.RenderThreadListener;
import com.kwai.camerasdk.utils.SyncHandlerUtils;
import com.kwai.camerasdk.video.VideoFrame;

import java.util.concurrent.CountDownLatch;

public class GlRenderer implements Renderer {
    // 保护Handler及状态的访问
    public final Object lock = new Object();

    /**
     * Guards pendingFrame, which frame producers write and the render thread takes and clears.
     */
    public final Object frameLock = new Object();
    public VideoFrame pendingFrame = null;

    /**
     * Set and read only on the render thread, so it needs no lock; it runs once after the next
     * drawn frame and is then cleared.
     */
    public Runnable onNextFrameCallback = null;

    public Handler renderHandler;
    // Renderhandler是否可用
    public boolean ready;
    public EglBase eglCore;

    public final SurfaceUpdater surfaceUpdater = new SurfaceUpdater();

    /**
     * Posted to the render thread whenever the target surface changes; run is synchronized on this
     * object, as are the writers of surface.
     */
    public class SurfaceUpdater implements Runnable {
        // 由createEglSurface赋值
        public Object surface;

        @Override
        public synchronized void run() {
            // Attaches only when the EGL core exists and has no surface yet, so reposting while a
            // surface is attached does nothing.
            if (surface != null && eglCore != null && !eglCore.hasSurface()) {
                if (surface instanceof Surface) {
                    eglCore.createSurface((Surface)surface);
                } else if (surface instanceof SurfaceTexture) {

                    eglCore.createSurface((SurfaceTexture)surface);
                } else {
                    // Any other surface type throws on the render thread, not on the caller's
                    // thread.
                    throw new IllegalArgumentException("Invalid surface");
                }
                eglCore.makeCurrent();
            } else if (eglCore != null && !eglCore.hasSurface() && !ready) {
                eglCore.createDummySurface();
                eglCore.makeCurrent();
            }
        }
    }

    public DrawConfig drawConfig = new DrawConfig();

  public GlRenderer() {
    int[] attribs = EglBase.defaultConfigAttributes;
    synchronized (lock) {
      HandlerThread handlerThread = new HandlerThread("GLRenderThread");
      handlerThread.start();
      renderHandler = new Handler(handlerThread.getLooper());
      ready = true;

      // initialize egl
      SyncHandlerUtils.runOnHandlerSync(
          renderHandler, new InitEglTask(this, null, attribs));

      // EGL creation has already finished on the render thread, so eglCore is set before this
      // runs; with surface still null and ready already true, this first run makes no EGL changes.
      renderHandler.post(surfaceUpdater);
    }
  }

    /**
     * A task is dropped when renderHandler is null; holding lock keeps the check and the post
     * together.
     */
    public void postToRenderThread(Runnable task) {
        synchronized (lock) {
            if (renderHandler != null) {
                renderHandler.post(task);
            }
        }
    }

    @Override
    public void createEglSurface(final Surface sf) {
        // The surface is only stored here; the EGL work happens later, when the posted
        // SurfaceUpdater runs on the render thread.
        synchronized (surfaceUpdater) {
            surfaceUpdater.surface = sf;
        }
        postToRenderThread(surfaceUpdater);
    }

    @Override
    public void createEglSurfaceTexture(SurfaceTexture st) {
        synchronized (surfaceUpdater) {
            surfaceUpdater.surface = st;
        }
        postToRenderThread(surfaceUpdater);
    }

    @Override
    public void onFrameAvailable(VideoFrame frame) {
        synchronized (frameLock) {
            VideoFrame oldFrame = pendingFrame;
            // Replaces any frame still waiting, so when frames arrive faster than the render
            // thread drains them, only the newest is drawn.
            pendingFrame = frame.clone();
        }

        postToRenderThread(new Runnable() {
            @Override
            public void run() {
                // While no surface is attached the task returns early, leaving the pending frame
                // for a later task.
                if (eglCore == null || !eglCore.hasSurface()) {
                    return;
                }

                VideoFrame frame;
                synchronized (frameLock) {
                    frame = pendingFrame;
                    pendingFrame = null;
                }

                // Null when an earlier task has already taken the frame, as happens after several
                // posts in a row.
                if (frame == null) {
                    return;
                }
                // rendering
                drawConfig.drawer.drawFrame(
                  frame,
                  0, 0,
                  drawConfig.width, drawConfig.height,
                        false, drawConfig.layout);
                // Presents the frame drawn into the 0,0 to width by height viewport; the one-shot
                // callback runs only after this swap.
                eglCore.swapBuffers();
                if (onNextFrameCallback != null) {
                    onNextFrameCallback.run();
                    onNextFrameCallback  = null;
                }
            }
        });
    }

    @Override
    public void releaseEglSurface() {
        // The latch lets the caller block until the render thread has finished releasing EGL.
        final CountDownLatch latch = new CountDownLatch(1);
        Runnable releaseCallback = new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        };

        synchronized (surfaceUpdater) {
            // Clearing the surface first stops a SurfaceUpdater that is still queued, or runs
            // later, from reattaching the old surface.
            surfaceUpdater.surface = null;
        }
        // cancel pending surface update and release EGL on the render thread
        boolean posted = false;
        if (renderHandler != null) {
            renderHandler.removeCallbacks(surfaceUpdater);
            // Removing queued updates and posting at the front makes the release run before any
            // frame or surface task still waiting.
            posted = renderHandler.postAtFrontOfQueue(new ReleaseEglTask(this, releaseCallback));
        }

        // When nothing was posted, the latch is opened here so the wait below cannot block
        // forever.
        if (!posted) {
            latch.countDown();
        }
        boolean interrupted = false;
        // Keeps waiting through interrupts and restores the interrupt flag afterwards, so the
        // caller still sees it.
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
     }

    @Override
    public void resize(final int width, final int height) {
        // The size is applied on the render thread, so it changes between draws and not during
        // one.
        postToRenderThread(new Runnable() {
            @Override
            public void run() {
                drawConfig.width = width;
                drawConfig.height = height;
            }
        });
    }

    @Override
    public void setDisplayEnabled(boolean enabled) {

    }

    @Override
    public void setBackgroundColor(float r, float g, float b, float a) {

    }

    @Override
    public void setDisplayLayout(DisplayLayout layout) {
        // Unlike resize, the layout is written directly from the calling thread without posting.
        drawConfig.layout = layout;
    }

    @Override
    public void setOnNextFrameRenderedCallback(final Runnable onNextFrameCallback) {
        // Stored on the render thread, where the draw task reads and clears it, so the callback
        // fires after the next frame drawn after this point.
        postToRenderThread(new Runnable() {
            @Override
            public void run() {
                GlRenderer.this.onNextFrameCallback = onNextFrameCallback;
            }
        });
    }

    @Override
    public void drawLastFrame() {

    }

    @Override
    public void enableSaveLastFrame() {

    }

    @Override
    public void setRenderThreadListener(RenderThreadListener renderThreadListener) {

    }

    @Override
    public void setGlBlendEnabled(boolean enable) {

    }
}
