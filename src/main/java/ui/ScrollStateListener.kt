/*
 * Scroll listener for pages without auto-expand. It records the list's latest scroll state and, on
 * each scroll step, asks the presenter to collapse an expanded header while that state is dragging
 * or settling.
 */
package ui

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(val presenter: AlbumHeaderPresenter) :
    RecyclerView.OnScrollListener() {
    /**
     * Starts at 0, RecyclerView's idle state, so a scroll before any state change does not
     * collapse.
     */
    var scrollState = 0
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        presenter.collapseIfIdle(scrollState)
    }

}
