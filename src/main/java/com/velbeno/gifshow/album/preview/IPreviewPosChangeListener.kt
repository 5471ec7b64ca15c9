package com.velbeno.gifshow.album.preview

/** Told when the preview page shows another item. */
interface IPreviewPosChangeListener {
    fun onPreviewPosChanged(position: Int)
}
