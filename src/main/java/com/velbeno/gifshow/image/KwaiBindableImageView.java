/*
 * Binds a uri to a Fresco drawee view by building a new controller on each call and installing it
 * with setController. The overloads differ only in what they put on the controller: a caller
 * context, resize options, a listener, or animation autoplay.
 */
package com.velbeno.gifshow.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * An image view that binds a uri, optionally resized to width x height (0 keeps the source size).
 */
public class KwaiBindableImageView extends KwaiImageView {
    public KwaiBindableImageView(Context context) {
        super(context);
    }

    public KwaiBindableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overrides the parent's three-argument bind so that animated images start playing on their
     * own; no listener is attached.
     */
    public void bindUri(Uri uri, int width, int height) {
        bindUri(uri, width, height, null, true);
    }

    /**
     * Loads the uri at source size, with no resize; callerContext and listener go straight to the
     * controller builder.
     */
    public void bindUri(Uri uri, Object callerContext, ControllerListener listener) {
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setCallerContext(callerContext)
                .setControllerListener(listener)
                .setOldController(getController())
                .build());
    }

    @SuppressWarnings("unchecked")
    public void bindUri(Uri uri, int width, int height, ControllerListener listener, boolean autoPlayAnimations) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        // Resize applies only when both sides are positive, so 200 x 0 or 0 x 0 decodes at the
        // source size.
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        // Passing the current controller as the old one lets Fresco reuse it instead of allocating
        // a fresh controller on every bind.
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setAutoPlayAnimations(autoPlayAnimations)
                .setControllerListener(listener)
                .setOldController(getController())
                .build());
    }
}
