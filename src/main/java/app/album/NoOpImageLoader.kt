/*
 * An AlbumImageLoader whose methods all do nothing. No image is set on the view, and a passed
 * ImageLoadCallback is never invoked.
 */
package app.album

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.imageloader.CompatImageView
import ui.image.ImageLoadCallback
import ui.image.ImageOptions
import ui.image.TimeRangeBase

class NoOpImageLoader : AlbumImageLoader {

    override fun pauseLoading(fragment: Fragment) {
    }

    override fun resumeLoading(fragment: Fragment) {
    }

    override fun loadImage(
        view: CompatImageView,
        uri: Uri,
        options: ImageOptions?,
        timeRange: TimeRangeBase?,
        callback: ImageLoadCallback?
    ) {
    }

    override fun prefetchImage(context: Context, uri: Uri, callback: ImageLoadCallback?) {
    }
}
