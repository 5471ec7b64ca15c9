package select

import album.media.MediaItem
import albumcore.SelectableItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener

/** What the album's pages may do with the selection. */
interface SelectionActions {
    /** Adds the item if not yet selected, else removes it; false when nothing was added. */
    fun toggleSelection(item: SelectableItem): Boolean

    fun openPreview(
        fragment: Fragment,
        position: Int,
        clickItem: MediaItem,
        tabType: Int,
        sharedView: ShareViewInfo,
        previewPosChangeListener: IPreviewPosChangeListener,
        newList: List<SelectableItem>?
    )

    fun hasVideoSelected(): Boolean

    fun selectItem(item: SelectableItem, index: Int, hasScrolled: Boolean): Boolean

    fun canSelectMore(): Boolean

    /** The number of selected items. */
    fun selectionLiveData(): MutableLiveData<Int>

    fun getSelectedList(): List<SelectableItem>?

    fun isSelected(item: SelectableItem): Boolean
}
