package com.velbeno.gifshow.album.repo

/** Told when a video's cover frame, extracted later, is ready. */
interface ILazyExtractListener {
    fun onExtracted(mediaId: Long, coverPath: String?)
}
