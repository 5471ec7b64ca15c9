/*
 * Replaces the parent's three-step zoom with a two-state toggle that ignores the close flag. A
 * double tap zooms to maximum scale at the tap point, or returns to minimum once the scale is
 * already at or above maximum.
 */
package com.velbeno.gifshow.image.photodraweeview;

import android.view.MotionEvent;

import photoview.PhotoAttacher;

public class MessageImageDoubleTapListener extends DefaultOnDoubleTapListener {

  public MessageImageDoubleTapListener(PhotoAttacher attacher) {
    super(attacher);
  }

  @Override
  public boolean onDoubleTap(MotionEvent ev) {
    PhotoAttacher attacher = this.mAttacher;
    if (attacher == null) return false;

    float scale = attacher.getScale();
    float x = ev.getX();
    float y = ev.getY();

    if (scale < attacher.maximumScale) {
      attacher.setScale(attacher.maximumScale, x, y, true);
    } else {
      attacher.setScale(attacher.minimumScale, x, y, true);
    }

    return true;
  }
}
