/*
 * Reloads the grid's data through its view model, passing false, once a media scan finishes.
 */
package ui

import com.velbeno.gifshow.album.PictureMediaScannerConnection

class ScanFinishListener(val fragment: AlbumGridFragment) :
    PictureMediaScannerConnection.ScanListener {
    override fun onScanFinish() {
        fragment.viewModel().reloadData(false)
    }
}
