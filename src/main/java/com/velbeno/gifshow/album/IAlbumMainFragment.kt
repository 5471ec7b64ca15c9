package com.velbeno.gifshow.album

import media.ClipFolder

/** The album's main page, as its folder list sees it. */
interface IAlbumMainFragment {
    /** Told when a folder is picked in the folder list. */
    interface OnAlbumSelectListener {
        fun onAlbumSelected(album: ClipFolder)
    }
}
