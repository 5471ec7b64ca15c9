package ui.image

import android.graphics.drawable.Drawable
import com.facebook.drawee.drawable.ScalingUtils

/**
 * How the album loads one image: placeholder/failure/overlay drawables, target and resize sizes,
 * fade, corner radius, the thumbnail to use, the video frame time, rotation and load flags.
 * -1 sizes and durations mean "not set".
 */
class ImageOptions(
    @JvmField val placeholderDrawable: Drawable?,
    @JvmField val failureDrawable: Drawable?,
    @JvmField val overlayDrawable: Drawable?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val fadeDuration: Int,
    @JvmField val autoPlayAnimations: Boolean,
    @JvmField val cornerRadius: Float,
    @JvmField val resizeWidth: Int,
    @JvmField val resizeHeight: Int,
    @JvmField val thumbnailExists: Boolean,
    @JvmField val thumbnailPath: String?,
    @JvmField val frameTime: Long,
    @JvmField var rotation: Int,
    @JvmField val loadFlags: Int
) {
    /** Drawn over the image. */
    @JvmField
    var foregroundDrawable: Drawable? = overlayDrawable

    @JvmField
    var scaleType: ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER_CROP

    /** Colour painted outside rounded corners; -1 for none. */
    @JvmField
    var overlayColor: Int = -1
}
