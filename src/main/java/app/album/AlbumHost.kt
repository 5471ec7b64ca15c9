/*
 * Contract for a host that builds a Fragment from untyped arguments, receives sizing values,
 * reports its header height and expanded state, and accepts expand listeners.
 */
package app.album

import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.AlbumExtensionExpandListener

interface AlbumHost {
    fun createFragment(vararg args: Any?): Fragment
    fun setSizes(ratio: Float, width: Int, height: Int, scale: Float)
    /** The header's height in pixels. */
    fun getHeaderHeight(): Int
    fun isExpanded(): Boolean
    fun addExpandListener(listener: AlbumExtensionExpandListener)
}
