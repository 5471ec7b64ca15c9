/*
 * Contract for loading an image from a Uri into a CompatImageView, where the options, time range
 * and callback are all optional. It also prefetches an image using only a Context, and pauses or
 * resumes loading for a given fragment.
 */
package app.album

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.imageloader.CompatImageView
import ui.image.ImageLoadCallback
import ui.image.ImageOptions
import ui.image.TimeRangeBase

interface AlbumImageLoader {

    fun pauseLoading(fragment: Fragment)
    fun resumeLoading(fragment: Fragment)
    fun loadImage(
        imageView: CompatImageView,
        uri: Uri,
        options: ImageOptions?,
        timeRangeBase: TimeRangeBase?,
        callback: ImageLoadCallback?
    )

    fun prefetchImage(context: Context, uri: Uri, callback: ImageLoadCallback?)
}
