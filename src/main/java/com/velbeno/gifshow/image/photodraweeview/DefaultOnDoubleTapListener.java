/*
 * Handles double taps and confirmed single taps on a photo by delegating to the PhotoAttacher held
 * in mAttacher, which can be replaced after construction. onDoubleTap steps the zoom level through
 * medium, maximum and minimum, but only while mCloseDoubleClick is false. onSingleTapConfirmed
 * reports a tap either as a fractional position on the displayed photo or as raw view coordinates,
 * through the attacher's listeners.
 */
package com.velbeno.gifshow.image.photodraweeview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

import photoview.PhotoAttacher;

/**
 * Default implement of {@link GestureDetector.OnDoubleTapListener}
 *
 */
public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {
  public PhotoAttacher mAttacher;
    private boolean mCloseDoubleClick = true;

  /**
   * Instantiates a new DefaultOnDoubleTapListener
   *
   * @param attacher the attacher
   */
  public DefaultOnDoubleTapListener(PhotoAttacher attacher) {
    setPhotoDraweeViewAttacher(attacher);
  }

  @Override
  public boolean onDoubleTap(MotionEvent ev) {
    // Returning false leaves the event unconsumed when there is no attacher or double-click
    // handling is closed.
    if (mAttacher == null || mCloseDoubleClick) return false;

    // Any exception from reading or setting the scale is swallowed, and the tap is still reported
    // as handled.
    try {
      float scale = mAttacher.getScale();
      float x = ev.getX();
      float y = ev.getY();

      // The zoom steps are anchored at the tap point. With minimum 1, medium 2 and maximum 3, a
      // scale of 1.5 goes to 2, 2.5 goes to 3, and 3 or more goes back to 1.
      if (scale < mAttacher.mediumScale) {
        mAttacher.setScale(mAttacher.mediumScale, x, y, true);
      } else if (scale >= mAttacher.mediumScale && scale < mAttacher.maximumScale) {
        mAttacher.setScale(mAttacher.maximumScale, x, y, true);
      } else {
        mAttacher.setScale(mAttacher.minimumScale, x, y, true);
      }
    } catch (Exception e) {
      // ignored
    }

    return true;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent ev) {
    // Returning false leaves the individual down, move and up events inside the double tap to
    // other handlers.
    return false;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    if (mAttacher == null) return false;

      DraweeView<GenericDraweeHierarchy> draweeView = mAttacher.getDraweeView();
    if (draweeView == null) return false;

      PhotoAttacher attacher = mAttacher;
    // A photo tap is reported only when the tap lands inside the displayed image rect. Otherwise
    // control falls through to the view tap listener.
    if (attacher.photoTapListener != null) {
      final RectF displayRect = mAttacher.getDisplayRect();
      final float x = e.getX(), y = e.getY();

      // Check to see if the user tapped on the photo
      if (null != displayRect && displayRect.contains(x, y)) {
        // Converts the tap to fractions of the displayed image. For example, x = 150 on a rect
        // with left 100 and width 200 gives 0.25.
        float xResult = (x - displayRect.left) / displayRect.width();
        float yResult = (y - displayRect.top) / displayRect.height();
        mAttacher.photoTapListener.onPhotoTap(draweeView, xResult, yResult);
        return true;
      }
    }
    // This is reached when no photo listener is set or the tap missed the photo, and the raw view
    // coordinates are passed on.
    if (attacher.viewTapListener != null) {
      attacher.viewTapListener.onViewTap(draweeView, e.getX(), e.getY());
      return true;
    }

    return false;
  }

  /**
   * Sets photo attacher
   */
  public void setPhotoDraweeViewAttacher(PhotoAttacher photoAttacher) {
    mAttacher = photoAttacher;
  }
}
