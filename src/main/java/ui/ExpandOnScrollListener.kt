/*
 * Scroll listener for auto-expand pages. When the list comes to rest at its top after a large
 * upward step, it expands the header with animation. On each scroll step it lets the presenter
 * collapse an expanded header while the list moves.
 */
package ui

import androidx.recyclerview.widget.RecyclerView

class ExpandOnScrollListener(val presenter: AlbumHeaderPresenter) :
    RecyclerView.OnScrollListener() {

    var scrollState = 0
    val threshold = -80
    /**
     * [0] holds the latest dy and [1] the one before it; a negative dy scrolls toward the top.
     */
    var offsets = IntArray(2)
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1) && presenter.scrollLayout.hasHeader()
        ) {
            // Example: steps of -100 then -20 expand, since -100 < -80; steps of -50 and -60 do
            // not.
            if (offsets[0] < threshold || offsets[1] < threshold) {
                presenter.expandListener?.expand(true)
            }
        }
        scrollState = newState

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        offsets[1] = offsets[0]
        offsets[0] = dy
        presenter.collapseIfIdle(scrollState)
    }
}
