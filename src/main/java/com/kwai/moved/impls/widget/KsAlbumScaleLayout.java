/*
 * Clips its children to a rounded rectangle inset by padding, can draw a border along that edge,
 * and swallows the release of a press held for at least the long-press timeout. onSizeChanged
 * builds the path and layer bounds that dispatchDraw masks with. Both touch overrides share
 * lastTouchTime, set on down and read on up.
 */
package com.kwai.moved.impls.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.velbeno.utility.AppConstants;

import album.stats.ScreenUtils;

import app.album.AlbumStyleable;

/**
 * 圆角布局
 */
public class KsAlbumScaleLayout extends FrameLayout {
  public long lastTouchTime = 0;

  public Path path;
  public RectF rect;
  public Paint paint;
  /**
   * The path reads this only in onSizeChanged, so a later change shows only after the next size
   * change.
   */
  public int cornerRadius = ScreenUtils.dpToPx(3.0f);
  public int strokeWidth = 0;
  public int strokeColor = 0;

  public KsAlbumScaleLayout(Context context) {
    this(context, null);
  }

  public KsAlbumScaleLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KsAlbumScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta = context.obtainStyledAttributes(attrs,
        AlbumStyleable.SCALE_LAYOUT, defStyleAttr, 0);
    // Indices 0, 2 and 1 are read as radius, stroke width and stroke color, and must follow the
    // order of AlbumStyleable.SCALE_LAYOUT.
    cornerRadius = ta.getDimensionPixelSize(0, cornerRadius);
    strokeWidth = ta.getDimensionPixelSize(2, strokeWidth);
    strokeColor = ta.getColor(1, strokeColor);
    ta.recycle();
    path = new Path();
    paint = new Paint();
    rect = new RectF();
    paint.setAntiAlias(true);
  }

  /**
   * Children go into an offscreen layer bounded by rect, so the erasing modes below cut only this
   * view's pixels and not what lies beneath; the closing restore composites the result.
   */
  @Override
  public void dispatchDraw(Canvas canvas) {
    // 设置图层
    canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
    // 正常情况下绘制子元素
    super.dispatchDraw(canvas);

    // The border first erases children under the stroke with DST_OUT and then paints strokeColor,
    // so it covers content rather than blending with it. Since the stroke is centered on the path
    // and the mask trims its outer half, strokeWidth 4 shows about 2 pixels.
    if (strokeWidth > 0) {
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      paint.setColor(Color.WHITE);
      paint.setStrokeWidth(strokeWidth);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(path, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
      paint.setColor(strokeColor);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(path, paint);
    }

    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.FILL);
    // Both branches remove everything outside the path: up to API 27 by keeping only pixels inside
    // it with DST_IN, later by erasing the bounds minus the path with DST_OUT.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      canvas.drawPath(path, paint);
    } else {
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      Path path1 = new Path();
      path1.addRect(0, 0, rect.width(), rect.height(), Path.Direction.CW);
      path1.op(path, Path.Op.DIFFERENCE);
      canvas.drawPath(path1, paint);
    }
    canvas.restore(); // 还原图层
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        int flag = AppConstants.FLAG;
        // 记住按下的时间
        lastTouchTime = System.currentTimeMillis();
      }
      break;
      case MotionEvent.ACTION_UP: {
        int flag = AppConstants.FLAG;
        // An up after a press held past the timeout is consumed before children see it, so no
        // click fires; with a 500 ms timeout, an up 600 ms after down is dropped.
        if ((System.currentTimeMillis() - lastTouchTime) >= ViewConfiguration.getLongPressTimeout()) {
          // 如果此时超过了最小长按通过时间，那么就直接消费掉
          return true;
        }
      }
      break;
      case MotionEvent.ACTION_CANCEL: {
        int flag = AppConstants.FLAG;
      }
    }

    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        int flag = AppConstants.FLAG;
        // 记住按下的时间
        lastTouchTime = System.currentTimeMillis();
      }
      break;
      case MotionEvent.ACTION_UP: {
        int flag = AppConstants.FLAG;
        // Returning true on such an up intercepts the gesture, so children get a cancel instead.
        if ((System.currentTimeMillis() - lastTouchTime) >= ViewConfiguration.getLongPressTimeout()) {
          // 如果此时超过了最小长按通过时间，那么就直接消费掉
          return true;
        }
      }
      break;
      case MotionEvent.ACTION_CANCEL: {
        int flag = AppConstants.FLAG;
      }
      break;
    }

    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The layer spans the whole view but the path is inset by padding, so padding is masked too;
    // 200 by 100 with padding 10 gives a rounded rect from (10,10) to (190,90).
    rect.set(0, 0, w, h);
    int width = (int) rect.width();
    int height = (int) rect.height();
    RectF rectF = new RectF();
    rectF.left = getPaddingLeft();
    rectF.right = width - getPaddingRight();
    rectF.top = getPaddingTop();
    rectF.bottom = height - getPaddingBottom();

    path.reset();
    path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
  }

  public void setStrokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
    invalidate();
  }

  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
    invalidate();
  }
}
