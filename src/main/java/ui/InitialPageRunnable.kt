/*
 * Attaches the scroll listener for the pager's current page, read when run rather than when
 * created.
 */
package ui

class InitialPageRunnable(
    val presenter: AlbumHeaderPresenter,
    val autoExpand: Boolean
) : Runnable {
    override fun run() {
        presenter.attachScrollListener(autoExpand, presenter.pager.currentItem)
    }
}
