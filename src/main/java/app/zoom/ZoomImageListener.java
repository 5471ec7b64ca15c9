/*
 * Tracks Fresco load results for a CompatZoomImageView. Failure callbacks, for both final and
 * intermediate images, clear view.imageLoaded. Image-set callbacks set it and pass the image width
 * and height to updateImageSize. Every override calls the superclass first.
 */
package app.zoom;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.velbeno.gifshow.album.imageloader.CompatZoomImageView;

public class ZoomImageListener extends BaseControllerListener {
    public final CompatZoomImageView view;

    public ZoomImageListener(CompatZoomImageView view) {
        super();
        this.view = view;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        view.imageLoaded = false;
    }

    /**
     * The info arrives as Object and is cast to ImageInfo; a null info still marks the image
     * loaded but skips the size update.
     */
    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        ImageInfo image = (ImageInfo) imageInfo;
        super.onFinalImageSet(id, image, animatable);
        view.imageLoaded = true;
        if (image != null) {
            view.updateImageSize(image.getWidth(), image.getHeight());
        }
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        super.onIntermediateImageFailed(id, throwable);
        view.imageLoaded = false;
    }

    /**
     * Intermediate images, such as progressive previews, are handled like the final one, so the
     * size can be updated more than once per load.
     */
    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        ImageInfo image = (ImageInfo) imageInfo;
        super.onIntermediateImageSet(id, image);
        view.imageLoaded = true;
        if (image != null) {
            view.updateImageSize(image.getWidth(), image.getHeight());
        }
    }
}
