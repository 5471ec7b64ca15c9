/*
 * Draws a gray open arc that callers steer through two public fields. Changing the fields does not
 * redraw the view, so new values appear only on its next draw.
 */
package com.velbeno.recycler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Pull-to-refresh indicator: an arc whose length follows the pull angle, turned as it grows. */
public class ShootRefreshView extends View {
    /** Pull progress as an angle in radians. */
    public float angleRadians;
    public float rotationDegrees;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ShootRefreshView(Context context) {
        this(context, null);
    }

    public ShootRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        // The stroke is 2dp wide, for example 6px at density 3.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // Insetting by the stroke width keeps the stroke inside the view, because it is drawn
        // centred on the oval's edge.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The -90 offset starts the arc at 12 o'clock. An angle of π sweeps 180°, which is a half
        // circle.
        canvas.drawArc(bounds, -90 + rotationDegrees, (float) Math.toDegrees(angleRadians), false, paint);
    }
}
