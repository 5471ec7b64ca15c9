package ui.image

import android.graphics.Bitmap

/**
 * Success delivers a Bitmap; no failure method is declared.
 */
interface ImageLoadCallback {
    fun onLoadStart()

    fun onLoadFinished(bitmap: Bitmap)
}
