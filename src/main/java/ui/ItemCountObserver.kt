/*
 * A value above 1 takes the grid adapter out of single-select mode; any value then rebinds every
 * row with a false payload.
 */
package ui

import androidx.lifecycle.Observer

class ItemCountObserver(val owner: AlbumGridFragment) : Observer<Int> {

    override fun onChanged(state: Int) {
        if (state > 1) {
            owner.getAdapter().isSingleSelect = false
        }
        owner.getAdapter().notifyItemRangeChanged(0, owner.getAdapter().itemCount, false)
    }

}
