/*
 * Once the album fragment has loaded, tints the album_indicator image with the ksa_text_white
 * color. SRC_IN keeps the image's alpha shape but replaces its colors.
 */
package app.album

import android.graphics.PorterDuff
import android.widget.ImageView
import com.kwai.kibt.livepartner.game.R
import com.kwai.moved.ks_page.fragment.KsAlbumIBaseFragmentEventListener
import com.kwai.oversea.utility.util.ExceptionUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.gifshow.album.LocalAlbumActivity
import io.reactivex.Observable

class LocalAlbumFragmentListener(private val activity: LocalAlbumActivity) :
    KsAlbumIBaseFragmentEventListener {

    override fun onFragmentLoadFinish() {
        try {
            val indicatorView = activity.findViewById<ImageView>(R.id.album_indicator)
            val color = activity.resources.getColor(R.color.ksa_text_white)
            // When the view is missing, !! throws; the catch below reports that, or any other
            // failure here, through ExceptionUtils instead of letting it escape.
            indicatorView!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        } catch (e: Exception) {
            ExceptionUtils.report(e)
        }
    }

    /**
     * Fragment lifecycle events are not subscribed to.
     */
    override fun listenLifecycle(lifecycle: Observable<FragmentEvent>) {
    }
}
