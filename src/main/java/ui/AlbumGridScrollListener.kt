/*
 * Loads the next page of the album grid when a downward scroll brings the fragment's end-of-list
 * check into range, reading the last visible position from the grid's layout manager.
 */
package ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AlbumGridScrollListener(val recyclerView: RecyclerView,
                              val owner: AlbumGridFragment, last: Int, span: Int)
    : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = owner.binding().recyclerView?.layoutManager as GridLayoutManager

        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // Upward scrolls (negative dy) never load. The load is posted to the view's queue, so it
        // runs after this scroll callback returns, not inside it.
        if (owner.shouldLoadMore(lastVisibleItemPosition) && dy >= 0) {
            this.recyclerView.post {
                owner.viewModel().loadByType(owner.currentType())
            }
        }
    }
}
