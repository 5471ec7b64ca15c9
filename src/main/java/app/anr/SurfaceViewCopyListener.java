/*
 * Completes one asynchronous PixelCopy of a SurfaceView for a screenshot being assembled. On
 * success it draws the copied bitmap into outBitmap at the surface's position inside its window.
 * It then notifies DeviceInfo.lock so the waiting thread resumes. The shared drawRootView flag
 * lets several listeners on the same window draw the window's own content only once.
 */
package app.anr;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.PixelCopy;
import android.view.SurfaceView;

import app.thread.Logger;

import com.kwai.performance.stability.crash.monitor.util.ReflectUtils;

import kotlin.jvm.internal.Ref;

/** Draws a copied SurfaceView bitmap into the screenshot and wakes the waiting thread. */
public final class SurfaceViewCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final SurfaceView view;
    /**
     * Shared across the listeners of one window; it becomes true once the root view has been drawn
     * into outBitmap.
     */
    public final Ref.BooleanRef drawRootView;
    public final DeviceInfo.WindowRoot viewRoot;
    public final Bitmap outBitmap;
    /**
     * Surface bounds in the same coordinate space as viewRoot.rect; they are clipped to that rect
     * before drawing.
     */
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final Bitmap bitmap;

    public SurfaceViewCopyListener(SurfaceView view,
                            Ref.BooleanRef drawRootView,
                            DeviceInfo.WindowRoot viewRoot,
                            Bitmap outBitmap,
                            int left, int top, int right, int bottom,
                            Bitmap bitmap) {
        this.view = view;
        this.drawRootView = drawRootView;
        this.viewRoot = viewRoot;
        this.outBitmap = outBitmap;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        SurfaceView view = this.view;
        Ref.BooleanRef drawRootView = this.drawRootView;
        DeviceInfo.WindowRoot viewRoot = this.viewRoot;
        Bitmap outBitmap = this.outBitmap;
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        Bitmap bitmap = this.bitmap;
        if (copyResult == PixelCopy.SUCCESS) {
            try {
                Object subLayer = ReflectUtils.getField(view, "mSubLayer");
                // A positive mSubLayer makes the window content be drawn into outBitmap first,
                // once per shared flag; otherwise only the surface bitmap is drawn.
                if (((Number) subLayer).intValue() > 0) {
                    if (!drawRootView.element) {
                        DeviceInfo.drawViewRoot(viewRoot, outBitmap);
                        drawRootView.element = true;
                    }
                }
                Rect rect = viewRoot.rect;
                // Clips the surface rect to the window rect, then shifts it to window-relative
                // coordinates. Example: window (100,200,1180,2400) and surface (0,300,1080,2600)
                // clip to (100,300,1080,2400) and map to target (0,100,980,2200).
                int clippedLeft = left < rect.left ? rect.left : left;
                int clippedTop = top < rect.top ? rect.top : top;
                int clippedRight = right > rect.right ? rect.right : right;
                Rect clipped = new Rect(clippedLeft, clippedTop, clippedRight,
                        bottom > rect.bottom ? rect.bottom : bottom);

                Rect rootRect = viewRoot.rect;
                
                Rect target = new Rect(clipped.left - rootRect.left,
                        clipped.top - rootRect.top, clipped.right - rootRect.left, clipped.bottom - rootRect.top);
                DeviceInfo.drawSurfaceBitmap(viewRoot, outBitmap, bitmap, target);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("ScreenshotUtil", "drawSurfaceViews failed: " + e);
            }
        }

        Object lock = DeviceInfo.lock;
        synchronized (lock) {
            // Runs for every copy result, so a failed copy never leaves the waiting thread blocked
            // on the lock.
            lock.notify();
        }
    }
}
