package com.velbeno.gifshow.image.photodraweeview;

/**
 * Callback when Photo is dragged by user.
 *
 */
public interface OnImageDragListener {

  /**
   * Callback when the Photo is dragged by user.
   *
   * @param dx delta on x axis
   * @param dy delta on y axis
   */
  void onDrag(float dx, float dy);

  /**
   * Ends a drag; the flag is passed through from the caller.
   */
  void onDragEnd(boolean drag);

  void onTouchEnd();

  /**
   * Reports where the fling started and its velocity on each axis.
   */
  void onFling(float startX, float startY, float velocityX, float velocityY);

  void onFlingEnd();
}
