package com.velbeno.gifshow.album

/** The album's scan of new picture files by the system media scanner. */
class PictureMediaScannerConnection {

    /** Told when the scan is done. */
    interface ScanListener {
        fun onScanFinish()
    }
}
