package imageload

import android.graphics.drawable.Drawable

/**
 * Receives a fetched image as a drawable.
 */
interface DrawableCallback {
    fun onDrawableLoaded(drawable: Drawable)
}
