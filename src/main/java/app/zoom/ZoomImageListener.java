package app.zoom;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.velbeno.gifshow.image.KwaiZoomImageView;

import m4.h_2;

/**
 * Keeps the view's imageLoaded flag in step with load results and passes each image's size on to
 * the view.
 */
public class ZoomImageListener extends BaseControllerListener {
    public final KwaiZoomImageView view;

    public ZoomImageListener(KwaiZoomImageView view) {
        super();
        this.view = view;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        view.imageLoaded = false;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // Casting null is allowed; a null imageInfo only skips the size update.
        h_2 image = (h_2) imageInfo;
        super.onFinalImageSet(id, image, animatable);
        view.imageLoaded = true;
        if (image != null) {
            view.updateImageSize(image.getWidth(), image.getHeight());
        }
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        super.onIntermediateImageFailed(id, throwable);
        // An intermediate failure clears the flag even if an earlier image had loaded.
        view.imageLoaded = false;
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        h_2 image = (h_2) imageInfo;
        super.onIntermediateImageSet(id, image);
        view.imageLoaded = true;
        if (image != null) {
            view.updateImageSize(image.getWidth(), image.getHeight());
        }
    }
}
