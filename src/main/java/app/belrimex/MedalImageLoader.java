package app.belrimex;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.image.ext.controllerlistener.BaseControllerListener;

import java.lang.ref.WeakReference;

public class MedalImageLoader {

    /**
     * Loads urlStr into imageView, resized to width x height px, decoded as RGB_565 and scaled
     * FIT_XY. imageView must not be null, because the controller step below dereferences it even
     * when the hierarchy step is skipped.
     */
    public static void loadImage(KwaiImageView imageView, String urlStr, int width, int height){
        ImageRequestBuilder builder = ImageRequestBuilder.c(Uri.parse(urlStr));
        builder.c = new h4.d_2(width, height);
        h4.c_2 decodeOptionsBuilder = new h4.c_2<>();
        // RGB_565 drops alpha and uses two bytes per pixel, half of what ARGB_8888 uses.
        decodeOptionsBuilder.c = Bitmap.Config.RGB_565;
        builder.e = new h4.b_2(decodeOptionsBuilder);
        cn.a_2 request = new cn.a_2(builder);
        // The scale type is fixed, so only the FIT_XY branch of the switch below ever runs.
        bn.c_2 scaleType = bn.c_2.FIT_XY;
        // load scale type
        if (imageView != null) {
            n3.a_2 imageHierarchy = null;
            // The view's existing hierarchy is reused when there is one; otherwise a new one is
            // built from the view's resources.
            if (imageView.getHierarchy() != null) {
                imageHierarchy = imageView.getHierarchy();
            } else {
                imageHierarchy = new n3.b_2(imageView.getResources()).a();
            }
            if (imageHierarchy != null) {
                if (scaleType != null) {
                    switch (scaleType) {
                        case CENTER_CROP: {
                            int defaultValue = m3.p_2.b_2.a;
                            imageHierarchy.q(m3.p_2.d_2.b);
                            break;
                        }
                        case CENTER_INSIDE: {
                            int defaultValue = m3.p_2.b_2.a;
                            imageHierarchy.q(m3.p_2.e_2.b);
                            break;
                        }
                        case FIT_XY: {
                            int defaultValue = m3.p_2.b_2.a;
                            imageHierarchy.q(m3.p_2.j_2.b);
                            break;
                        }
                        case FIT_CENTER: {
                            int defaultValue = m3.p_2.b_2.a;
                            imageHierarchy.q(m3.p_2.g_2.b);
                            break;
                        }
                        case FOCUS_CROP: {
                            int defaultValue = m3.p_2.b_2.a;
                            imageHierarchy.q(m3.p_2.k_2.b);
                            break;
                        }
                        case FIT_START: {
                            int defaultValue = m3.p_2.b_2.a;
                            imageHierarchy.q(m3.p_2.i_2.b);
                            break;
                        }
                        case FIT_END: {
                            int defaultValue = m3.p_2.b_2.a;
                            imageHierarchy.q(m3.p_2.h_2.b);
                            break;
                        }
                        case CENTER: {
                            int defaultValue = m3.p_2.b_2.a;
                            imageHierarchy.q(m3.p_2.c_2.b);
                            break;
                        }
                        case FIT_BOTTOM_START: {
                            int defaultValue = m3.p_2.b_2.a;
                            imageHierarchy.q(m3.p_2.f_2.b);
                            break;
                        }
                        default:
                            // A new enum value without its own case would throw here.
                            throw new IllegalStateException("Unexpected value: " + scaleType);
                    }
                }
                imageView.setHierarchy(imageHierarchy);
            }
        }
        com.facebook.drawee.controller.a_2 controllerBuilder = f3.c_2.c();
        WeakReference<KwaiImageView> imageViewWeakReference = new WeakReference<>(imageView);
        controllerBuilder.j = imageView.getController();
        controllerBuilder.i = true;
        controllerBuilder.e = request;
        // Failures only reach the base listener, and a successful load needs no extra handling.
        controllerBuilder.h = new BaseControllerListener() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {}
        };
        KwaiImageView obj = imageViewWeakReference.get();
        if (obj != null) {
            obj.setController(controllerBuilder.a());
        }
    }
}
