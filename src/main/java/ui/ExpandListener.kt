/*
 * Implements the album expand-listener interface by forwarding to the presenter's ScrollableLayout
 * and header view. Expand, collapse, scroll and query calls map directly onto the layout.
 * collapseToSmallStyle and expandFromSmallStyle resize the header and share lastHeight to skip
 * resizes to the height already applied. The presenter creates one instance and registers it with
 * the AlbumHost, and its scroll listeners call expand and collapse through it.
 */
package ui

import android.animation.ValueAnimator
import anim.SmoothInterpolator
import com.velbeno.gifshow.album.AlbumExtensionExpandListener

class ExpandListener(val presenter: AlbumHeaderPresenter) :
    AlbumExtensionExpandListener {

    override fun hasDragged(): Boolean {
        val result = presenter.dragged
        return result
    }

    override fun collapse() {
        presenter.scrollLayout.setExpanded(false, true)
    }

    /**
     * Last height applied to the header; starting at -1 means the first resize is never skipped.
     */
    var lastHeight = -1

    override fun expand(smooth: Boolean) {
        presenter.scrollLayout.setExpanded(true, smooth)
    }

    override fun collapseToSmallStyle(height: Int) {
        if (lastHeight == height) return
        lastHeight = height
        presenter.headerView.layoutParams.height = height
        presenter.headerView.requestLayout()
        presenter.scrollLayout.setHeaderScrollHeight(height)
    }

    override fun expandFromSmallStyle(animate: Boolean, duration: Long, height: Int) {
        var realHeight = height
        // Example: height 0 with headerHeight 300 expands to 300.
        if (realHeight <= 0) realHeight = presenter.headerHeight
        if (lastHeight == realHeight) return
        // The scroll height changes at once, before any animation ends.
        presenter.scrollLayout.setHeaderScrollHeight(realHeight)
        if (!animate) {
            lastHeight = realHeight
            presenter.headerView.layoutParams.height = realHeight
            presenter.headerView.requestLayout()
            return
        }
        // lastHeight is updated before the animation runs, so a repeat call with the same height
        // during it returns early.
        val animator = ValueAnimator.ofInt(lastHeight, realHeight)
        lastHeight = realHeight
        animator.interpolator = SmoothInterpolator()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            presenter.headerView.layoutParams.height = value
            presenter.headerView.requestLayout()
        }
        animator.start()
    }

    override fun enableScroll(enable: Boolean) {
        presenter.scrollLayout.setScrollEnabled(enable)
    }

    override fun isExpand(): Boolean {
        presenter.scrollLayout.isExpanded()
        return presenter.scrollLayout.isExpanded()
    }

    override fun scrollTo(position: Int) {
        presenter.scrollLayout.scrollTo(position)
        presenter.scrollLayout.scrollState = 3
    }

}
