/*
 * Bridges album selection events to a LocalAlbumActivity by passing the chosen items to
 * returnSelection, whether they come from a next-step click or a single pick.
 */
package app.album

import albumcore.SelectableItem
import com.velbeno.gifshow.album.IMainEventListener
import com.velbeno.gifshow.album.LocalAlbumActivity
import album.media.MediaItem

class LocalAlbumEventListener(private val activity: LocalAlbumActivity) : IMainEventListener {

    /**
     * works, itemId, filterId and extraInfo are ignored, and the list is passed on as received.
     */
    override fun onClickNextStep(
        selected: MutableList<SelectableItem>,
        works: Boolean,
        itemId: String,
        filterId: String,
        extraInfo: String
    ) {
        activity.returnSelection(selected)
    }

    override fun onPickResult(result: MediaItem?, tag: String) {
        val selected = mutableListOf<SelectableItem>()
        // A null result gives an empty list, so the activity is still called with no items.
        result?.let { selected.add(it) }
        activity.returnSelection(selected)
    }
}
