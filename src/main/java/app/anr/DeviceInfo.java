package app.anr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Screenshot helpers for ANR reports: each window's root view with its screen rect, drawn into
 * one bitmap; PixelCopy callbacks notify lock when a copy has been drawn.
 */
public final class DeviceInfo {
    public static final Object lock = new Object();

    private DeviceInfo() {
    }

    /** A window's root view and its rect on screen. */
    public static final class WindowRoot {
        public final View view;
        public final Rect rect;

        public WindowRoot(View view, Rect rect) {
            this.view = view;
            this.rect = rect;
        }
    }

    /** Draws the root view into the screenshot at its screen position. */
    public static void drawViewRoot(WindowRoot holder, Bitmap outBitmap) {
        Canvas canvas = new Canvas(outBitmap);
        canvas.translate(holder.rect.left, holder.rect.top);
        holder.view.draw(canvas);
    }

    /** Draws a copied surface into the screenshot; target is relative to the root's rect. */
    public static void drawSurfaceBitmap(WindowRoot holder, Bitmap outBitmap, Bitmap surface, Rect target) {
        Canvas canvas = new Canvas(outBitmap);
        canvas.translate(holder.rect.left, holder.rect.top);
        canvas.drawBitmap(surface, null, target, null);
    }
}
