/*
 * Copies the observed single-select flag onto the grid adapter and rebinds every row so each
 * redraws.
 */
package ui

import androidx.lifecycle.Observer

class SingleSelectObserver(val owner: AlbumGridFragment) : Observer<Boolean> {

    override fun onChanged(singleSelect: Boolean) {
        owner.getAdapter().isSingleSelect = singleSelect
        owner.getAdapter().notifyItemRangeChanged(0, owner.getAdapter().itemCount, false)
    }

}
