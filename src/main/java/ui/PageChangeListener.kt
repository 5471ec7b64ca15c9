/*
 * Pager listener that, on each page selection, clears the scroll layout background and attaches
 * the header scroll listener for that page. It also tells the layout whether the pager is moving.
 * autoExpand is fixed at creation and applies to every page.
 */
package ui

import androidx.viewpager.widget.ViewPager

class PageChangeListener(
    val presenter: AlbumHeaderPresenter,
    val autoExpand: Boolean
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Drops the white background set in onLifecycleChanged.
        presenter.scrollLayout.setBackground(null)
        presenter.attachScrollListener(autoExpand, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Settling counts as dragging here too.
        presenter.scrollLayout.setViewPagerDragging(state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING)
    }
}
