package com.velbeno.gifshow.album.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The album's image view: a Fresco drawee view with setters for the album's image options.
 */
open class CompatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {

    /** Image options read from the view's XML attributes, if any. */
    var xmlParams: ui.image.ImageOptions? = null

    fun setPlaceHolderImage(drawable: Drawable) {
        hierarchy.setPlaceholderImage(drawable)
    }

    fun setForegroundDrawable(drawable: Drawable) {
        hierarchy.setOverlayImage(drawable)
    }

    fun setActualImageScaleType(scaleType: ScalingUtils.ScaleType) {
        hierarchy.actualImageScaleType = scaleType
    }

    /**
     * How the item fills its cell: mode 1 fits the whole image, any other mode crops it to fill;
     * a positive aspect ratio (width / height) sizes the view.
     */
    fun setDisplayMode(displayMode: Int, aspectRatio: Float) {
        hierarchy.actualImageScaleType =
            if (displayMode == 1) ScalingUtils.ScaleType.FIT_CENTER else ScalingUtils.ScaleType.CENTER_CROP
        if (aspectRatio > 0f) {
            setAspectRatio(aspectRatio)
        }
    }

    /** Rotates the shown image by the given degrees. */
    fun setImageRotation(degrees: Int) {
        rotation = degrees.toFloat()
    }
}
