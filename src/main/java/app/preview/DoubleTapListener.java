/*
 * Double taps on a preview image toggle the zoom view between its maximum and minimum scale;
 * ImagePreviewItem.loadImage installs this listener, and it waits on the imageLoaded flag that the
 * load callbacks set.
 */
package app.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final ImagePreviewItem item;

    public DoubleTapListener(ImagePreviewItem item) {
        this.item = item;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!item.imageLoaded) {
            return false;
        }
        float max = item.viewBinder.zoomImageView.getMaximumScale();
        float min = item.viewBinder.zoomImageView.getMinimumScale();
        // Any scale below max zooms fully in: with min 1 and max 3, scale 2 goes to 3, and only
        // scale 3 goes back to 1.
        if (item.viewBinder.zoomImageView.getScale() < max) {
            item.viewBinder.zoomImageView.zoomHelper.setScale(max, true);
        } else {
            item.viewBinder.zoomImageView.zoomHelper.setScale(min, true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
