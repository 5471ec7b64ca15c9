package com.velbeno.gifshow.album

import albumcore.SelectableItem
import albumcore.AlbumHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velbeno.gifshow.album.preview.MediaPreviewActivity
import com.velbeno.gifshow.album.preview.MediaPreviewFragment
import java.util.ArrayList

/** How the album opens its preview page: as a fragment inside the album, or as its own activity. */
open class PreviewNavigator @JvmOverloads constructor(
    private val mode: PreviewMode = PreviewMode.FRAGMENT
) {
    enum class PreviewMode { FRAGMENT, ACTIVITY }

    open fun previewMode(): PreviewMode = mode

    /** The preview fragment for the given arguments. */
    open fun createPreviewFragment(arguments: Bundle): MediaPreviewFragment? {
        val fragment = MediaPreviewFragment()
        fragment.arguments = arguments
        return fragment
    }

    /** The intent that opens the preview activity, with the same keys the fragment reads. */
    open fun buildPreviewIntent(
        activity: Activity,
        taskId: String,
        tabType: Int,
        mediaList: String,
        position: Int,
        clickItem: SelectableItem,
        option: AlbumOptions,
        shareConfig: AlbumHolder.ShareConfig,
        selectedPositions: ArrayList<Int>,
        selectedItems: List<SelectableItem>,
        selectedCount: Int
    ): Intent {
        val extras = Bundle()
        extras.putString("ALBUM_TASK_ID", taskId)
        extras.putInt("ALBUM_PREVIEW_TAB_TYPE", tabType)
        extras.putString("ALBUM_PREVIEW_MEDIA_LIST_KEY", mediaList)
        extras.putInt("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX", position)
        extras.putSerializable("album_click_item", clickItem)
        extras.putIntegerArrayList("ALBUM_PREVIEW_SELECTED_MEDIA_INDEX_LIST", selectedPositions)
        extras.putSerializable("album_selected_data", ArrayList(selectedItems))
        extras.putInt("ALBUM_PREVIEW_SELECTED_COUNT", selectedCount)
        option.writeTo(extras)
        shareConfig.writeTo(extras)
        return Intent(activity, MediaPreviewActivity::class.java).putExtras(extras)
    }
}
