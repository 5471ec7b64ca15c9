/*
 * Loads a medal image URL into an image view through Fresco. It builds an ImageRequest resized to
 * the given width and height and decoded as RGB_565, and forces FIT_XY scaling on the view's
 * hierarchy, creating one if absent. It then builds a controller that reuses the view's old
 * controller, autoplays animations and uses a listener that ignores the final image. The
 * controller is set only if the view is still reachable through a weak reference.
 */
package app.belrimex;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.velbeno.gifshow.image.KwaiImageView;
import com.facebook.drawee.controller.BaseControllerListener;

import java.lang.ref.WeakReference;

public class MedalImageLoader {

    public static void loadImage(KwaiImageView imageView, String urlStr, int width, int height){
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urlStr));
        // ResizeOptions lets the decoder downsample to about the target size, for example 48×48
        // for AdminMedalAdapter at density 3, instead of decoding the full image.
        builder.setResizeOptions(new ResizeOptions(width, height));
        ImageDecodeOptionsBuilder decodeOptionsBuilder = ImageDecodeOptions.newBuilder();
        // RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888, but it has no alpha
        // channel, so transparent areas are not kept.
        decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
        builder.setImageDecodeOptions(decodeOptionsBuilder.build());
        ImageRequest request = builder.build();
        // The scale type is fixed: FIT_XY.
        ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_XY;
        // load scale type
        if (imageView != null) {
            GenericDraweeHierarchy imageHierarchy = null;
            // An existing hierarchy is reused so that only its scale type changes; otherwise a
            // default one is built from the view's resources.
            if (imageView.hasHierarchy()) {
                imageHierarchy = imageView.getHierarchy();
            } else {
                imageHierarchy = new GenericDraweeHierarchyBuilder(imageView.getResources()).build();
            }
            if (imageHierarchy != null) {
                // FIT_XY stretches the image to fill the view bounds and ignores its aspect ratio.
                imageHierarchy.setActualImageScaleType(scaleType);
                imageView.setHierarchy(imageHierarchy);
            }
        }
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        WeakReference<KwaiImageView> imageViewWeakReference = new WeakReference<>(imageView);
        // Passing the old controller lets Fresco reuse it when the same view is loaded again.
        controllerBuilder.setOldController(imageView.getController());
        // Animated images start playing as soon as they are set.
        controllerBuilder.setAutoPlayAnimations(true);
        controllerBuilder.setImageRequest(request);
        controllerBuilder.setControllerListener(new BaseControllerListener() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {}
        });
        KwaiImageView view = imageViewWeakReference.get();
        if (view != null) {
            view.setController(controllerBuilder.build());
        }
    }
}
