package com.velbeno.gifshow.image.photodraweeview;

/**
 * Drag deltas and scale factors are relative to the previous callback, not cumulative. Two scale
 * calls of 1.1 give 1.21 overall.
 */
public interface OnScaleDragGestureListener {

  /**
   * Callback when the Image is dragged by user.
   *
   * @param dx delta on x axis
   * @param dy delta on y axis
   */
  void onDrag(float dx, float dy);

  /**
   * Callback for scale gesture.
   *
   * @param scaleFactor relative scale factor since last time this method was called  (>1 for
   *                    zooming in, <1 for zooming out)
   * @param focusX      Focal point x position
   * @param focusY      Focal point y position
   */
  void onScale(float scaleFactor, float focusX, float focusY);

  void onDragEnd(boolean drag);

  void onScaleEnd();

  /**
   * Callback when the Image is flinged by user.
   *
   * @param velocityX velocity on x axis
   * @param velocityY velocity on y axis
   */
  void onFling(float startX, float startY, float velocityX, float velocityY);
}
