/*
 * Bridges album selection events to an AlbumActivity by passing the chosen items to
 * returnSelection, whether they come from a next-step click or a single pick.
 */
package app.album

import albumcore.SelectableItem
import com.velbeno.gifshow.album.AlbumActivity
import com.velbeno.gifshow.album.IMainEventListener
import album.media.MediaItem

class AlbumEventListener(private val activity: AlbumActivity) : IMainEventListener {

    /**
     * works, itemId, filterId and extraInfo are ignored, and the list is handed on as received.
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
        // A null result gives an empty list, so the activity is still called.
        result?.let { selected.add(it) }
        activity.returnSelection(selected)
    }
}
