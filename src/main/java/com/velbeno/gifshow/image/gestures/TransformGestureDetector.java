package com.velbeno.gifshow.image.gestures;

/**
 * Registered as a MultiPointerGestureDetector.Listener. Its own Listener is handed this
 * TransformGestureDetector, not the underlying multi-pointer detector.
 */
public class TransformGestureDetector
    implements MultiPointerGestureDetector.Listener {

  /**
   * Listener which is called when gestures are updated
   */
  public interface Listener {

    /**
     * Called when a gesture starts
     */
    void onGestureBegin(TransformGestureDetector gestureDetector);

    /**
     * Called when a gesture is updated
     */
    void onGestureUpdate(TransformGestureDetector gestureDetector);

    /**
     * Called when a gesture ends
     */
    void onGestureEnd(TransformGestureDetector gestureDetector);
  }

  @Override
  public void onGestureBegin(MultiPointerGestureDetector gestureDetector) {
  }

  @Override
  public void onGestureUpdate(MultiPointerGestureDetector gestureDetector) {
  }

  @Override
  public void onGestureEnd(MultiPointerGestureDetector gestureDetector) {
  }

}
