/*
 * Builds an image request for a uri, adds resize options when a size is given, and installs a
 * controller on this drawee view that reuses the current one.
 */
package com.velbeno.gifshow.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's image view: a Fresco drawee view that binds a uri, optionally resized to
 * width x height (0 keeps the source size).
 */
public class KwaiImageView extends SimpleDraweeView {
    public KwaiImageView(Context context) {
        super(context);
    }

    public KwaiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Same as the four-argument bind with no listener.
     */
    public void bindUri(Uri uri, int width, int height) {
        bindUri(uri, width, height, null);
    }

    public void bindUri(Uri uri, int width, int height, com.facebook.drawee.controller.ControllerListener listener) {
        com.facebook.imagepipeline.request.ImageRequestBuilder request =
                com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri);
        // Both sides must be positive; for example, 0 x 300 adds no resize, so the image is
        // decoded at its source size.
        if (width > 0 && height > 0) {
            request.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(width, height));
        }
        // Autoplay is not set here, so animations follow the builder's default; the bindable
        // subclass sets it explicitly.
        setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setControllerListener(listener)
                .setOldController(getController())
                .build());
    }
}
