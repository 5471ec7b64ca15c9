package ui.image

import android.net.Uri
import app.config.AppContextHolder
import com.velbeno.gifshow.album.imageloader.CompatImageView

object CompatImageLoader {
    /**
     * Loads with no time range and no callback.
     */
    fun loadImage(imageView: CompatImageView, uri: Uri, options: ImageOptions?) {
        ImageLoaderHelper.loadImage(imageView, uri, options, null)
    }

    object ImageLoaderHelper {
        fun loadImage(view: CompatImageView, uri: Uri, options: ImageOptions?, callback: ImageLoadCallback?) {
            loadImageWithParams(view, uri, options, null, callback)
        }

        /**
         * Options override the view's XML params field by field. A field is skipped while it holds
         * its unset value: null, -1, 0f, "", false, or a non-positive count. So options can never
         * reset a field to unset. Without XML params, options are passed as-is, possibly null.
         */
        fun loadImageWithParams(view: CompatImageView, uri: Uri, options: ImageOptions?, params: TimeRangeBase?, callback: ImageLoadCallback?) {
            // Overrides are written onto the object getXmlParams returns.
            var mergedParams = view.getXmlParams()
            if (mergedParams == null) {
                mergedParams = options
            } else if (options != null) {
                if (options.placeholder != null) {
                    mergedParams.placeholder = options.placeholder
                }
                if (options.errorImage != null) {
                    mergedParams.errorImage = options.errorImage
                }
                if (options.fallbackImage != null) {
                    mergedParams.fallbackImage = options.fallbackImage
                }
                if (options.width != -1) {
                    mergedParams.width = options.width
                }
                if (options.height != -1) {
                    mergedParams.height = options.height
                }
                if (options.cornerRadius != -1) {
                    mergedParams.cornerRadius = options.cornerRadius
                }
                // Only true carries over; a false option cannot clear circle.
                if (options.circle) {
                    mergedParams.circle = options.circle
                }
                if (options.aspectRatio != 0.0f) {
                    mergedParams.aspectRatio = options.aspectRatio
                }
                if (options.blurRadius != -1) {
                    mergedParams.blurRadius = options.blurRadius
                }
                if (options.sampleSize != -1) {
                    mergedParams.sampleSize = options.sampleSize
                }
                if (options.fadeIn) {
                    mergedParams.fadeIn = options.fadeIn
                }
                if (options.tag != "") {
                    mergedParams.tag = options.tag
                }
                // These three use > 0 instead of -1, so zero or negative keeps the XML value.
                if (options.fadeDuration > 0) {
                    mergedParams.fadeDuration = options.fadeDuration
                }
                if (options.maxRetries > 0) {
                    mergedParams.maxRetries = options.maxRetries
                }
                if (options.priority > 0) {
                    mergedParams.priority = options.priority
                }
            }
            val configuration = AppContextHolder.mConfiguration
            configuration.imageLoader.load(view, uri, mergedParams, params, callback)
        }
    }
}
