package com.velbeno.gifshow.image.photodraweeview;

import android.view.View;

/**
 * A callback to be invoked when the ImageView is tapped with a single tap.
 *
 */
public interface OnViewTapListener {

  /**
   * A callback to receive where the user taps on a ImageView.
   *
   * @param view      View the user tapped.
   * @param x         x coordinate of the tap within the view.
   * @param y         y coordinate of the tap within the view.
   */
  void onViewTap(View view, float x, float y);
}
