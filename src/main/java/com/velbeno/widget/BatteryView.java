/*
 * Draws a solid rectangle whose height follows a progress fraction, as a level gauge. setProgress
 * stores the fraction and invalidates, and onDraw recomputes the filled area from the current view
 * size on each draw.
 */
package com.velbeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {
    public Rect bounds;
    public Paint fillPaint;
    /**
     * Fraction of the height to fill, starting at 0 in every constructor.
     */
    public float progress;

    public BatteryView(Context context) {
        super(context);
        this.progress = 0.0f;
        initPaint();
    }

    /**
     * Every constructor calls this, so fillPaint is never null when onDraw or setFillColor runs.
     */
    public final void initPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Allocated once on first draw and reused afterwards.
        if (this.bounds == null) {
            this.bounds = new Rect();
        }
        // Fill from the bottom up to the current progress level
        this.bounds.set(2, (int) (getHeight() * (1.0f - this.progress)), getWidth() - 1, getHeight());
        canvas.drawRect(this.bounds, this.fillPaint);
    }

    /**
     * Until this is called, the paint keeps its default black.
     */
    public void setFillColor(int color) {
        this.fillPaint.setColor(color);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public BatteryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.progress = 0.0f;
        initPaint();
    }

    public BatteryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.progress = 0.0f;
        initPaint();
    }
}
