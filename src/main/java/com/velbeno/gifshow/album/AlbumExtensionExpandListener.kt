package com.velbeno.gifshow.album

/**
 * Controls the album's collapsible header: expand, collapse, the small style and scrolling.
 */
interface AlbumExtensionExpandListener {
    fun hasDragged(): Boolean

    fun collapse()

    fun expand(smooth: Boolean)

    fun collapseToSmallStyle(height: Int)

    fun expandFromSmallStyle(animate: Boolean, duration: Long, height: Int)

    fun enableScroll(enable: Boolean)

    fun isExpand(): Boolean

    fun scrollTo(position: Int)
}
