/*
 * Declares the begin, update and end callbacks that observers of a multi-pointer gesture
 * implement. Each callback receives the detector.
 */
package com.velbeno.gifshow.image.gestures;

public class MultiPointerGestureDetector {

  public interface Listener {
    void onGestureBegin(MultiPointerGestureDetector gestureDetector);

    void onGestureUpdate(MultiPointerGestureDetector gestureDetector);

    void onGestureEnd(MultiPointerGestureDetector gestureDetector);
  }
}
