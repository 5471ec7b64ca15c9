package photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.velbeno.gifshow.image.photodraweeview.DefaultOnDoubleTapListener;
import com.velbeno.gifshow.image.photodraweeview.OnPhotoTapListener;
import com.velbeno.gifshow.image.photodraweeview.OnViewTapListener;

import java.lang.ref.WeakReference;

/**
 * Zoom and pan of a drawee view's image: a matrix the view applies when it draws, kept between
 * the minimum and maximum scale, driven by the view's touches (pinch, drag while zoomed, the
 * double-tap listener) and told the loaded image's size. Scale 1 is the image as the hierarchy
 * fits it into the view.
 */
public class PhotoAttacher {
    public float minimumScale = 1f;
    public float mediumScale = 1.75f;
    public float maximumScale = 3f;
    /** Told of taps inside the shown image, as fractions of its width and height. */
    public OnPhotoTapListener photoTapListener;
    /** Told of taps that no photo listener took, in view coordinates. */
    public OnViewTapListener viewTapListener;

    private final WeakReference<DraweeView<GenericDraweeHierarchy>> viewRef;
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ValueAnimator animator;
    private int imageWidth = -1;
    private int imageHeight = -1;

    public PhotoAttacher(DraweeView<GenericDraweeHierarchy> view) {
        viewRef = new WeakReference<>(view);
        scaleDetector = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= minimumScale) {
                    return false;
                }
                drawMatrix.postTranslate(-dx, -dy);
                invalidate();
                return true;
            }
        });
        gestureDetector.setOnDoubleTapListener(new DefaultOnDoubleTapListener(this));
    }

    public DraweeView<GenericDraweeHierarchy> getDraweeView() {
        return viewRef.get();
    }

    public Matrix getDrawMatrix() {
        return drawMatrix;
    }

    public float getScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    /** The loaded image's size: the zoom starts again from the fitted image. */
    public void update(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        drawMatrix.reset();
        invalidate();
    }

    /** Where the image shows in the view, zoom included; null before an image is in. */
    public RectF getDisplayRect() {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        if (view == null || imageWidth <= 0 || imageHeight <= 0) {
            return null;
        }
        view.getHierarchy().getActualImageBounds(displayRect);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Zooms to scale (kept between the minimum and maximum) around a point of the view. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        float target = Math.max(minimumScale, Math.min(scale, maximumScale));
        if (!animate) {
            scaleBy(target / getScale(), focalX, focalY);
            return;
        }
        animator = ValueAnimator.ofFloat(getScale(), target);
        animator.setDuration(200L);
        animator.addUpdateListener(a -> scaleBy((Float) a.getAnimatedValue() / getScale(), focalX, focalY));
        animator.start();
    }

    /** Pinch, drag and taps of the view; every touch is taken. */
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float current = getScale();
        float target = Math.max(minimumScale, Math.min(current * factor, maximumScale));
        drawMatrix.postScale(target / current, target / current, focusX, focusY);
        // back at the smallest zoom the image sits where it was fitted
        if (target <= minimumScale) {
            drawMatrix.reset();
            DraweeView<GenericDraweeHierarchy> view = getDraweeView();
            if (minimumScale != 1f && view != null) {
                drawMatrix.setScale(minimumScale, minimumScale, view.getWidth() / 2f, view.getHeight() / 2f);
            }
        }
        invalidate();
    }

    private void invalidate() {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        if (view != null) {
            view.invalidate();
        }
    }
}
