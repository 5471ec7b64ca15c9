package com.velbeno.gifshow.album.util.albumanim

/** Told when an album show/hide animation has ended. */
interface AlbumAnimListener {
    fun animatorEndListener()
}
