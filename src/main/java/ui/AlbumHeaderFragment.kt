package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.album.widget.ScrollableLayout

/**
 * The album page with a collapsible header over its pages: the scrollable layout, the header
 * (its custom area, R.id.top_custom_area) and the pager of lists.
 */
open class AlbumHeaderFragment : Fragment() {

    /** The views of the header page, found once the view exists. */
    class Binding(root: View) {
        val scrollLayout: ScrollableLayout? = root.findViewById(R.id.album_scroll_layout)
        val header: View? = root.findViewById(R.id.album_header)
        val viewPager: ViewPager? = root.findViewById(R.id.album_view_pager)
    }

    private var binding: Binding? = null

    /** Throws before the view exists. */
    fun binding(): Binding = binding ?: Binding(requireView()).also { binding = it }

    /** The list page shown under the header, whose list scrolls the header; none here. */
    open fun listFragment(): Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ksa_album_home_fragment, container, false)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
