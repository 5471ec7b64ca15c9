package ui.image

import android.graphics.Bitmap

/**
 * Success delivers the Bitmap, or null when only completion is reported; no failure method is
 * declared.
 */
interface ImageLoadCallback {
    fun onLoadStart()

    fun onLoadFinished(bitmap: Bitmap?)
}
