package select

import com.velbeno.gifshow.album.preview.MediaPreviewFragment

/** The album's handle on an open preview page; it tells the page when the selection changed. */
class PreviewBridge(@JvmField val previewFragment: MediaPreviewFragment?) {
    fun notifySelectionChanged() {
        previewFragment?.previewController?.selectionChanges?.onNext(Any())
    }
}
