package ui

import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.AlbumExtensionExpandListener

open class AlbumHomeFragment : Fragment() {
    /** The pages' header ("extension") and its expand listener. */
    val extensionHolder = ExtensionHolder()

    class ExtensionHolder {
        var expandListener: AlbumExtensionExpandListener? = null
    }
}
