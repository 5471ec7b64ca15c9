/*
 * Wires a collapsible album header to a ScrollableLayout and keeps it in step with the list on the
 * current pager page. onLifecycleChanged registers an ExpandListener with the AlbumHost callback,
 * puts the callback's fragment in the top area, sizes the header and installs listeners on the
 * layout and pager. PageChangeListener and InitialPageRunnable then call attachScrollListener for
 * each shown page, which hooks ExpandOnScrollListener or ScrollStateListener onto that page's
 * list; those call collapseIfIdle on every scroll step. callback and title must be set before
 * onLifecycleChanged, or no listener is registered, no fragment is added and the header height
 * stays 0.
 */
package ui

import app.ui.activity.AppContextHolder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.album.AlbumHost
import app.lifecycle2.LifecycleHolder
import androidx.lifecycle.LifecycleOwner
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.album.AlbumExtensionExpandListener
import com.velbeno.gifshow.album.widget.ScrollableLayout
import res.ColorCompat

class AlbumHeaderPresenter(host: AlbumHeaderFragment) : LifecycleHolder<AlbumHeaderFragment>(host) {

    var callback: AlbumHost? = null
    var title: String? = null
    var expandListener: AlbumExtensionExpandListener? = null
    /**
     * Per-page record of whether a scroll listener has been attached to that page's list, indexed
     * by pager position.
     */
    val expandedFlags: MutableList<Boolean> = mutableListOf()
    /**
     * Set once the header offset is partly scrolled and read through ExpandListener.hasDragged;
     * nothing here resets it.
     */
    var dragged: Boolean = false
    /**
     * Full header height from the callback; ExpandListener.expandFromSmallStyle falls back to it
     * for non-positive heights.
     */
    var headerHeight = 0
    /**
     * Each view is read from the binding on first use, and the !! throws if the binding lacks it.
     */
    val scrollLayout: ScrollableLayout by lazy { data.binding().scrollLayout!! }
    val pager: ViewPager by lazy { data.binding().viewPager!! }
    val headerView: View by lazy { data.binding().header!! }
    /**
     * Looked up on every access, so it follows the list fragment's current view; null when there
     * is no list fragment, no view yet or no album_view_list child.
     */
    val recyclerView: RecyclerView?
        get() {
            val listFragment = data.listFragment()
            val view = listFragment?.view
            val recyclerView = view?.findViewById<View>(R.id.album_view_list)
            return recyclerView as RecyclerView?
        }


    override fun onLifecycleChanged(owner: LifecycleOwner?) {
        val listener = ExpandListener(this)
        expandListener = listener
        callback?.addExpandListener(listener)
        val fragment = callback?.let { c -> c.createFragment(title ?: "") }
        if (fragment != null) {
            val fm = data.childFragmentManager
            val tr = fm.beginTransaction()
            tr.replace(R.id.top_custom_area, fragment)
            tr.commit()
        }
        headerHeight = callback?.getHeaderHeight() ?: 0
        headerView.visibility = View.VISIBLE
        scrollLayout.setScrollEnabled(false)
        scrollLayout.setHeaderScrollHeight(headerHeight)
        val layout = scrollLayout
        val height = headerHeight.toFloat()
        // Example: a header height of 300 gives minOffset 100 and inOpaqOffset about 200.
        layout.minOffset = (height * 0.33333334f).toInt()
        layout.inOpaqOffset = ((1 - 0.33333334f) * height).toInt()
        scrollLayout.setHeader(headerView)
        // The provider reads recyclerView on each call, so the layout always scrolls the current
        // page's list.
        scrollLayout.setScrollListProvider { recyclerView }
        scrollLayout.setHeaderScrolledListener { offset, minOffset, inOpaqOffset, dragProgress ->
            if (offset > 0 && offset < 1.0f) {
                dragged = true
            }
            callback?.setSizes(offset, minOffset, inOpaqOffset, dragProgress)
        }
        scrollLayout.setBackgroundColor(
            ColorCompat.getColor(
                AppContextHolder.getContext(),
                R.color.ksa_background_white
            )
        )
        // Starts collapsed without animation; auto scroll stays on only when the callback does not
        // report expanded.
        scrollLayout.setExpanded(false, false)
        val expanded = callback?.isExpanded() ?: false
        scrollLayout.setAutoScrollEnable(!expanded)
        pager.addOnPageChangeListener(PageChangeListener(this, expanded))
        // onPageSelected does not fire for the page shown first, so this posted runnable attaches
        // that page's listener.
        pager.post(InitialPageRunnable(this, expanded))

    }

    /**
     * Collapses the header first if the list is not at its top. An index past the end of
     * expandedFlags throws.
     */
    fun attachScrollListener(autoExpand: Boolean, position: Int) {
        val recyclerView = recyclerView
        if (recyclerView != null && scrollLayout.hasHeader()) {
            if (recyclerView.canScrollVertically(-1)) {
                expandListener?.collapse()
            }
            // expandedFlags must already hold an entry for position. Because of the flag, each
            // page's list gets at most one scroll listener.
            if (!expandedFlags[position]) {
                expandedFlags[position] = true
                if (autoExpand) {
                    // The return prevents the plain listener from being added as well.
                    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
                    recyclerView.addOnScrollListener(ExpandOnScrollListener(this))
                    return
                }
                recyclerView.addOnScrollListener(ScrollStateListener(this))
            }
        }
    }

    /**
     * Called with the listener's last recorded state; in the idle state it does nothing.
     */
    fun collapseIfIdle(state: Int) {
        // A dragging or settling list collapses an expanded header with animation.
        if ((state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_SETTLING) && scrollLayout.isExpanded()) {
            scrollLayout.setExpanded(false, true)
        }
    }
}
