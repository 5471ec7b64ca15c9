/*
 * Loads album images with Fresco. The pause and resume calls act on Fresco's single global
 * pipeline. loadImage first styles the view from ImageOptions (placeholder, foreground, scale
 * type, rounding, rotation), then attaches a controller that fetches the URI, resizing it when
 * needed. prefetchImage fetches a drawable outside any view and reports its bitmap.
 */
package app.album

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.Fragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.velbeno.gifshow.album.imageloader.CompatImageView
import imageload.DrawableCallback
import imageload.DrawableFetcher
import ui.image.ImageLoadCallback
import ui.image.ImageOptions
import ui.image.TimeRangeBase

class FragmentImageLoader : AlbumImageLoader {

    /**
     * The fragment argument is unused; pausing stops requests for every view using Fresco, not
     * just this fragment's.
     */
    override fun pauseLoading(fragment: Fragment) {
        Fresco.getImagePipeline().pause()
    }

    override fun resumeLoading(fragment: Fragment) {
        Fresco.getImagePipeline().resume()
    }

    override fun loadImage(
        view: CompatImageView,
        uri: Uri,
        options: ImageOptions?,
        timeRange: TimeRangeBase?,
        triggerCallback: ImageLoadCallback?
    ) {
        // When options is null both blocks are skipped, so no request is made and the callback
        // never fires.
        if (options != null) {
            options.placeholderDrawable?.let { view.setPlaceHolderImage(it) }
            options.foregroundDrawable?.let { view.setForegroundDrawable(it) }
            view.setActualImageScaleType(options.scaleType)
            val cornerRadius = options.cornerRadius
            // A radius of 0 or less leaves the view's existing rounding params untouched.
            if (cornerRadius > 0f) {
                val roundingParams = RoundingParams()
                // All eight corner radii get the same value.
                roundingParams.setCornersRadius(cornerRadius)
                val overlayColor = options.overlayColor
                // -1 means no overlay color.
                if (overlayColor != -1) {
                    roundingParams.setOverlayColor(overlayColor)
                }
                view.hierarchy.roundingParams = roundingParams
            }
            val rotation = options.rotation
            // -1 means the view keeps its current rotation.
            if (rotation != -1) {
                view.setImageRotation(rotation)
            }
        }

        if (options != null) {
            val width = options.width
            val height = options.height
            val controllerListener = object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    triggerCallback?.onLoadStart()
                }

                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // Only completion is reported; no bitmap is passed on.
                    triggerCallback?.onLoadFinished(null)
                }
            }

            val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
            imageRequestBuilder.postprocessor = null

            // A resize is requested only when both dimensions are positive.
            if (width > 0 && height > 0) {
                // For example, width 200 with height 0 adds no resize options, so the image
                // decodes at its full size.
                imageRequestBuilder.resizeOptions = ResizeOptions(width, height)
            }

            // Passing the view's current controller lets Fresco reuse it instead of building a new
            // one for each load.
            val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setImageRequest(imageRequestBuilder.build())
                .setOldController(view.controller)
                .build()
            view.setController(controller)
        }
    }

    override fun prefetchImage(context: Context, uri: Uri, callback: ImageLoadCallback?) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build()
        DrawableFetcher.fetch(imageRequest, object : DrawableCallback {
            override fun onDrawableLoaded(drawable: Drawable) {
                // Only a BitmapDrawable can yield a Bitmap, so any other drawable type reports
                // null.
                if (drawable !is BitmapDrawable) {
                    callback?.onLoadFinished(null)
                    return
                }
                callback?.onLoadFinished(drawable.bitmap)
            }
        })
    }
}
