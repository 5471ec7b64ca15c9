/*
 * RxJava consumer that takes a target item position for the grid and moves the list there. For a
 * position other than -1 on a laid-out list, it schedules a jump when the target is far below,
 * above the first visible item, or during loading. It then reloads if needed, marks a scroll as
 * pending and notifies the enclosing AlbumFragment. A value of -1 only reloads the current type
 * and clears the pending flag.
 */
package ui

import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.functions.Consumer
import app.thread.MainThread

class PositionConsumer<T>(val fragment: AlbumGridFragment) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val pos = value as Int?
        if (pos != -1) {
            val list = fragment.binding().recyclerView
            val height = list?.height ?: 0
            if (height != 0 && pos != -1) {
                val position: Int = pos!!
                val rows = fragment.visibleRows
                // Example: height 1200 and visibleRows 4 give 300.
                val visibleCount = height / rows
                val manager = fragment.binding().recyclerView?.layoutManager as LinearLayoutManager
                // Jump only when the target lies outside the currently reachable range
                if (position > fragment.spanCount() * visibleCount || position < manager.findFirstVisibleItemPosition() || fragment.isLoading.value == true) {
                    // Example: spanCount 3 and visibleCount 300 jump when position exceeds 900;
                    // position 950 gives target 450 + 950 = 1400, later clamped to the last item.
                    val target = fragment.spanCount() * (visibleCount / 2) + position
                    fragment.getAdapter().prepareForScroll()
                    // Posted with a 1 ms delay after prepareForScroll, so the scroll runs on a
                    // later main-thread pass.
                    MainThread.mainHandler.postDelayed(ScrollToPositionTask(fragment, target), 1L)
                }
                if (fragment.needsReload(pos)) {
                    fragment.viewModel().loadByType(fragment.currentType())
                }
                fragment.scrollPending = true
                if (!fragment.isDetached && fragment.parentFragment != null) {
                    // The grid sits two fragment levels below the AlbumFragment; the cast throws
                    // if it does not.
                    val albumFragment = fragment.parentFragment?.parentFragment as AlbumFragment
                    albumFragment.onDataReady()
                }
                if (fragment.sliderEnabled) {
                    fragment.sliderLayout?.needSyncOffset = true
                }
            }
        } else {
            fragment.viewModel().loadByType(fragment.currentType())
            fragment.scrollPending = false
        }
    }
}
