package com.velbeno.gifshow.image.photodraweeview;

/**
 * interface with method fired when Photo changes its scale.
 *
 */
public interface OnScaleChangeListener {

  /**
   * Callback for when the scale changes
   *
   * @param scaleFactor The relative scale factor since the last time this method was called (<1
   *                    for
   *                    zooming out, > 1 for zooming in)
   * @param focusX      Focal point x position
   * @param focusY      Focal point y position
   */
  void onScaleChange(float scaleFactor, float focusX, float focusY);

  /**
   * Called when the scale gesture finishes, after its last onScaleChange.
   */
  void onScaleEnd();
}
