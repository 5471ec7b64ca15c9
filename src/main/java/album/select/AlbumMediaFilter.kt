/*
 * Base media filter that lets everything through: every item is visible, enabled and selectable,
 * and no alert text is given. Subclasses override single checks to restrict this.
 */
package album.select

import album.media.MediaItem

import java.io.Serializable

/**
 *
 * 默认不支持过滤
 */
open class AlbumMediaFilter : Serializable {
    /**
     * 是否显示
     */
    open fun isVisible(item: MediaItem?): Boolean {
        return true
    }

    /**
     * 是否可以被选择
     */
    open fun isItemEnable(media: MediaItem): Boolean {
        return true
    }

    /**
     * 不可以选中后提示文案
     *
     */
    open fun nonselectableAlert() : String?{
        return null
    }


    /**
     * 增加是否可以被选中的检测
     */
    open fun isSelectable(item: MediaItem?, selectedList:List<MediaItem>?):Boolean{
        return true
    }
}
