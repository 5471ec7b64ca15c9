package com.velbeno.gifshow.album

import app.album.LocalAlbumEventListener
import app.album.LocalAlbumFragmentListener

/**
 * The album opened on the device's local media only; it tints its indicator once the list has
 * loaded.
 */
open class LocalAlbumActivity : AlbumActivity() {
    override val eventListener: IMainEventListener by lazy { LocalAlbumEventListener(this) }
    val fragmentListener by lazy { LocalAlbumFragmentListener(this) }

    override fun onItemsLoaded() {
        fragmentListener.onFragmentLoadFinish()
    }
}
