/*
 * Scrolls the grid to a position clamped to the last item: position 120 with 100 items goes to 99.
 */
package ui

class ScrollToPositionTask(val fragment: AlbumGridFragment, val position: Int) :
    Runnable {
    override fun run() {
        fragment.binding().recyclerView?.let { list ->
            list.scrollToPosition(
                if (position < fragment.controller().itemCount - 1) position else fragment.controller().itemCount - 1
            )
        }
    }
}
