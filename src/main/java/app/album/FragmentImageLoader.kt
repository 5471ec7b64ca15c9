package app.album

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.Fragment
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.velbeno.gifshow.album.imageloader.CompatImageView
import imageload.DrawableCallback
import imageload.DrawableFetcher
import java.util.Arrays
import ui.image.ImageLoadCallback
import ui.image.ImageOptions
import ui.image.TimeRangeBase

class FragmentImageLoader : AlbumImageLoader {

    override fun pauseLoading(fragment: Fragment) {
        f3.c_2.a().resume()
    }

    override fun resumeLoading(fragment: Fragment) {
        f3.c_2.a().pause()
    }

    /**
     * Options are applied to the view first, then a request is built; with null options nothing is
     * loaded at all.
     */
    override fun loadImage(
        view: CompatImageView,
        uri: Uri,
        options: ImageOptions?,
        timeRange: TimeRangeBase?,
        triggerCallback: ImageLoadCallback?
    ) {
        if (options != null) {
            options.placeholderDrawable?.let { view.setPlaceHolderImage(it) }
            options.foregroundDrawable?.let { view.setForegroundDrawable(it) }
            view.setActualImageScaleType(options.scaleType)
            val cornerRadius = options.cornerRadius
            // Rounding is built only for a positive radius; zero or less leaves the hierarchy's
            // rounding untouched.
            if (cornerRadius > 0f) {
                val roundingParams = n3.e_2()
                if (roundingParams.c == null) {
                    // Eight entries; Arrays.fill below sets every one of them to the same radius.
                    roundingParams.c = FloatArray(8)
                }
                Arrays.fill(roundingParams.c, cornerRadius)
                val overlayColor = options.overlayColor
                // Overlay colour and mode are set only when the colour is not -1.
                if (overlayColor != -1) {
                    roundingParams.d = overlayColor
                    roundingParams.a = n3.e_2.a_2.OVERLAY_COLOR
                }
                view.hierarchy.u(roundingParams)
            }
            val rotation = options.rotation
            // -1 leaves the view's rotation unchanged.
            if (rotation != -1) {
                view.setImageRotation(rotation)
            }
        }

        if (options != null) {
            val width = options.width
            val height = options.height
            val controllerListener = object : BaseControllerListener<m4.h_2>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    triggerCallback?.onLoadStart()
                }

                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: m4.h_2?,
                    animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // Passes null rather than a bitmap, so callers get only the completion signal.
                    triggerCallback?.onLoadFinished(null)
                }
            }

            val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
            imageRequestBuilder.j = null

            // A resize is requested only when both dimensions are positive; otherwise c stays
            // unset.
            if (width > 0 && height > 0) {
                imageRequestBuilder.c = h4.d_2(width, height)
            }

            val controller = view.newControllerBuilder(controllerListener, imageRequestBuilder.a()).a()
            view.setController(controller)
        }
    }

    /**
     * The callback may be null; only a BitmapDrawable yields a bitmap, any other drawable
     * completes with null.
     */
    override fun prefetchImage(context: Context, uri: Uri, callback: ImageLoadCallback?) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).a()
        DrawableFetcher.fetch(imageRequest, object : DrawableCallback {
            override fun onDrawableLoaded(drawable: Drawable) {
                if (drawable !is BitmapDrawable) {
                    callback?.onLoadFinished(null)
                    return
                }
                callback?.onLoadFinished(drawable.bitmap)
            }
        })
    }
}
