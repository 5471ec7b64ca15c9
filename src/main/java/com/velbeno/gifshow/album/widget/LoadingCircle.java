/*
 * Draws one arc of the spinner, chosen by whichever phase flag is set, and starts the animation on
 * attach. restartAnimation runs a linear 0 to 270 animator over duration milliseconds whose
 * listener gets this view, the animator and phase 0. Detaching clears animating, so the next
 * attach starts a fresh cycle.
 */
package com.velbeno.gifshow.album.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.lifecycle2.LoadingCircleProgressListener;

/**
 * Album loading spinner. One cycle has four phases (grow, close, expand, shrink); each phase's
 * listener in app.lifecycle2 updates the fields below and posts the next phase.
 */
public class LoadingCircle extends View {
    public boolean animating;
    public boolean growing;
    public boolean closing;
    public boolean expanding;
    public boolean shrinking;
    public int growAngle;
    public int closeAngle = 270;
    public int expandAngle;
    public int shrinkAngle = 270;
    /**
     * Arcs start at -90 degrees, the top of the circle, since drawArc counts 0 from the right.
     */
    public int arcStart = -90;
    public float arcRotation;
    public int closeRotation;
    public int expandRotation;
    public int shrinkRotation = 135;
    public long duration = 600;
    public long expandDuration = 600;
    public long shrinkDuration = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public LoadingCircle(Context context) {
        this(context, null);
    }

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // A 2 dp stroke: density 3.0 gives a 6 px line.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Starts a new cycle with the grow phase. */
    public void restartAnimation() {
        animating = true;
        ValueAnimator growAnimator = ValueAnimator.ofInt(0, 270);
        growAnimator.setDuration(duration);
        growAnimator.setInterpolator(new LinearInterpolator());
        growAnimator.addUpdateListener(new LoadingCircleProgressListener(this, growAnimator, 0));
        growAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!animating) {
            restartAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animating = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // Insetting by the stroke width keeps the round-capped line inside the view: a 100 px view
        // with a 6 px stroke draws within 6..94.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float start;
        float sweep;
        if (growing) {
            start = arcStart + arcRotation;
            sweep = growAngle;
        } else if (closing) {
            // Closing shifts the start by the sweep already lost: at closeAngle 200 the arc begins
            // 70 degrees on, so its far end stays put while the near end catches up.
            start = arcStart + closeRotation + (270 - closeAngle);
            sweep = closeAngle;
        } else if (expanding) {
            start = arcStart + expandRotation;
            sweep = expandAngle;
        } else if (shrinking) {
            start = arcStart + shrinkRotation;
            sweep = shrinkAngle;
        } else {
            return;
        }
        // A sweep under 1 degree is drawn as 1, so a phase at its zero point still shows a dot.
        canvas.drawArc(bounds, start, Math.max(sweep, 1), false, paint);
    }
}
