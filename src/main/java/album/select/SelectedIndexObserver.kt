/*
 * Observes a selected-index value and logs a stats event for the view tied to each negative code.
 * Codes -108 and -109 both log the last-memory view, and any other value logs nothing.
 */
package album.select

import androidx.lifecycle.Observer

class SelectedIndexObserver(val mFragment: AlbumSelectFragment) : Observer<Int> {
    override fun onChanged(index: Int) {
        val viewModel = mFragment.mViewModel
        // stats may be null; then every view argument passed to logEvent is null too.
        val stats = viewModel.holder.stats
        when (index) {
            -3 -> mFragment.logEvent(stats, stats?.gridView)
            -2 -> mFragment.logEvent(stats, stats?.previewView)
            -4 -> mFragment.logEvent(stats, stats?.folderListView)
            -5 -> mFragment.logEvent(stats, stats?.presetPreviewView)
            -6 -> mFragment.logEvent(stats, stats?.cropView)
            -1 -> mFragment.logEvent(stats, stats?.editView)
            -7 -> mFragment.logEvent(stats, stats?.selectAllView)
            -108 -> mFragment.logEvent(stats, stats?.lastMemoryView)
            -109 -> mFragment.logEvent(stats, stats?.lastMemoryView)
        }
    }
}
