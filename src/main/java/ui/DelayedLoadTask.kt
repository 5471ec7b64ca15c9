/*
 * Runnable that scrolls the fragment's controller to a stored position, animated or not.
 */
package ui

class DelayedLoadTask(
    val fragment: AlbumGridFragment,
    val position: Int,
    val animate: Boolean
) : Runnable {
    override fun run() {
        fragment.controller().scrollTo(position, animate)
    }
}
