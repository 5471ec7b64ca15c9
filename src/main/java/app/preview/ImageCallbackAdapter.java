/*
 * Adapts image-loader callbacks for an ImagePreviewItem and forwards start and finish to the zoom
 * view's own callback when both exist.
 */
package app.preview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import ui.image.ImageLoadCallback;

public class ImageCallbackAdapter implements ImageLoadCallback {
    public final ImagePreviewItem item;

    public ImageCallbackAdapter(ImagePreviewItem item) {
        this.item = item;
    }

    @Override
    public void onLoadStart() {
        // Without a zoom view or its callback, the start event is dropped.
        if (item.viewBinder.zoomImageView != null
                && item.viewBinder.zoomImageView.getImageCallback() != null) {
            item.viewBinder.zoomImageView.getImageCallback().onLoadStart();
        }
    }

    @Override
    public void onLoadFinished(Bitmap bitmap) {
        // A finished load hides the cover image and sets imageLoaded, which DoubleTapListener
        // needs before it will zoom.
        ImageView cover = item.viewBinder.coverImage;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
        item.imageLoaded = true;
        if (item.viewBinder.zoomImageView != null
                && item.viewBinder.zoomImageView.getImageCallback() != null) {
            item.viewBinder.zoomImageView.getImageCallback().onLoadFinished(bitmap);
        }
    }
}
