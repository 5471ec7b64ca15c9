package ui.image

import android.graphics.Bitmap
import android.net.Uri
import appinit.SdkConfigHolder
import com.velbeno.gifshow.album.imageloader.CompatImageView

object CompatImageLoader {
    /**
     * Loads with no time range and no callback.
     */
    @JvmStatic
    fun loadImage(imageView: CompatImageView, uri: Uri, options: ImageOptions?) {
        ImageLoaderHelper.loadImage(imageView, uri, options, null)
    }

    object ImageLoaderHelper {
        @JvmStatic
        fun loadImage(view: CompatImageView, uri: Uri, options: ImageOptions?, callback: ImageLoadCallback?) {
            loadImageWithParams(view, uri, options, null, callback)
        }

        /**
         * Options override the view's XML params field by field. A field is skipped while it holds
         * its unset value: null, -1, 0f, "", false, or a non-positive count. So options can never
         * reset a field to unset. Without XML params, options are used as they are; without
         * either, the album defaults.
         */
        @JvmStatic
        fun loadImageWithParams(view: CompatImageView, uri: Uri, options: ImageOptions?, params: TimeRangeBase?, callback: ImageLoadCallback?) {
            val xml = view.xmlParams
            val merged: ImageOptions = when {
                xml == null -> options ?: DEFAULT_OPTIONS
                options == null -> xml
                else -> ImageOptions(
                    options.placeholderDrawable ?: xml.placeholderDrawable,
                    options.failureDrawable ?: xml.failureDrawable,
                    options.overlayDrawable ?: xml.overlayDrawable,
                    if (options.width != -1) options.width else xml.width,
                    if (options.height != -1) options.height else xml.height,
                    if (options.fadeDuration != -1) options.fadeDuration else xml.fadeDuration,
                    // Only true carries over; a false option cannot clear it.
                    options.autoPlayAnimations || xml.autoPlayAnimations,
                    if (options.cornerRadius != 0.0f) options.cornerRadius else xml.cornerRadius,
                    if (options.resizeWidth != -1) options.resizeWidth else xml.resizeWidth,
                    if (options.resizeHeight != -1) options.resizeHeight else xml.resizeHeight,
                    options.thumbnailExists || xml.thumbnailExists,
                    if (options.thumbnailPath != "") options.thumbnailPath else xml.thumbnailPath,
                    // These three use > 0 instead of -1, so zero or negative keeps the XML value.
                    if (options.frameTime > 0) options.frameTime else xml.frameTime,
                    if (options.rotation > 0) options.rotation else xml.rotation,
                    if (options.loadFlags > 0) options.loadFlags else xml.loadFlags
                )
            }
            val configuration = SdkConfigHolder.current()
            configuration.imageLoader.loadImage(view, uri, merged, params ?: NO_TIME_RANGE, callback ?: NO_CALLBACK)
        }

        private val DEFAULT_OPTIONS =
            ImageOptions(null, null, null, -1, -1, -1, true, 0.0f, -1, -1, false, "", 0L, 0, 0)

        private val NO_TIME_RANGE = object : TimeRangeBase(0L, 0L) {}

        private val NO_CALLBACK = object : ImageLoadCallback {
            override fun onLoadStart() {}

            override fun onLoadFinished(bitmap: Bitmap?) {}
        }
    }
}
