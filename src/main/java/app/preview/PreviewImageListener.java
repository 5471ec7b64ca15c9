/*
 * Listens to a subsampling image view for one ImagePreviewItem: success hides the cover and marks
 * the item loaded, while a preview or full-image error is logged and falls back to
 * ImagePreviewItem.loadImage with the file and size kept here.
 */
package app.preview;

import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velbeno.utility.AppConstants;

import java.io.File;

import app.util5.ImageInfo;
import app.util5.MainHandler;

public class PreviewImageListener implements SubsamplingScaleImageView.OnImageEventListener {
    public final ImagePreviewItem owner;
    public final long loadId;
    public final File file;
    public final ImageInfo size;

    public PreviewImageListener(ImagePreviewItem owner, long loadId, File file, ImageInfo size) {
        this.owner = owner;
        this.loadId = loadId;
        this.file = file;
        this.size = size;
    }

    @Override
    public void onReady() {}

    @Override
    public void onImageLoaded() {
        int index = owner.index;
        // The loadId given at construction is cancelled on MainHandler once the image has loaded.
        MainHandler.cancel(this.loadId);
        int level = AppConstants.level;
        ImageView cover = owner.viewBinder.coverImage;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
        owner.imageLoaded = true;
    }

    @Override
    public void onPreviewLoadError(Exception e) {
        AppConstants.logException("@crash", e);
        // The fallback switches the item to the zoom view, so the same file is retried through
        // CompatImageLoader.
        ImagePreviewItem.loadImage(owner, file, size);
    }

    @Override
    public void onImageLoadError(Exception e) {
        AppConstants.logException("@crash", e);
        ImagePreviewItem.loadImage(owner, file, size);
    }

    @Override
    public void onTileLoadError(Exception e) {}

    @Override
    public void onPreviewReleased() {}
}
