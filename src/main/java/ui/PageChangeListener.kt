package ui

import androidx.viewpager.widget.ViewPager

class PageChangeListener(
    val presenter: AlbumHeaderPresenter,
    val autoExpand: Boolean
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Clears the layout background and attaches a scroll listener for the page just selected.
     */
    override fun onPageSelected(position: Int) {
        presenter.scrollLayout.setBackground(null)
        presenter.attachScrollListener(autoExpand, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // States 1 and 2 are ViewPager dragging and settling, and both count as dragging here.
        presenter.scrollLayout.setViewPagerDragging(state == 1 || state == 2)
    }
}
