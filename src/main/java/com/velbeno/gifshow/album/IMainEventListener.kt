package com.velbeno.gifshow.album

import album.media.MediaItem
import albumcore.SelectableItem

/**
 * Told when the user finishes with the album: "next" with a selection, or a single picked item.
 */
interface IMainEventListener {
    fun onClickNextStep(
        selected: MutableList<SelectableItem>,
        works: Boolean,
        itemId: String,
        filterId: String,
        extraInfo: String
    )

    fun onPickResult(result: MediaItem?, tag: String)
}
