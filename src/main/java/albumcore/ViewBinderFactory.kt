/*
 * Maps the abstract binder type an album screen asks for to a new default binder built on the
 * given fragment. Each call builds a fresh binder. The match is on the exact Class object, so any
 * type other than the listed abstract types throws, a subclass included. Subclasses can override
 * create to supply their own binders and call super for the rest.
 */
package albumcore

import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedItemViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumAssetFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumListFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumListItemViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultPreviewItemViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultSelectedContainerViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultSelectedItemViewBinder

/**
 * Makes the view binders of the album's screens: for each abstract binder type the album asks
 * for, the album's own default binder. viewType is the list row's type, or -1 for a fragment.
 */
open class ViewBinderFactory : java.io.Serializable {

    /**
     * T is erased at run time, so this cast is unchecked. Nothing here checks that the built
     * binder is a T; a mismatch would surface as a ClassCastException where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> create(type: Class<T>, fragment: Fragment, viewType: Int): T {
        val binder: Any = when (type) {
            // Item binders receive viewType, the row's type. For example,
            // AbsAlbumListItemViewBinder with viewType 2 builds
            // DefaultAlbumListItemViewBinder(fragment, 2). Fragment-level binders take no
            // viewType, and the selected container takes no fragment either.
            AbsPreviewItemViewBinder::class.java -> DefaultPreviewItemViewBinder(fragment, viewType)
            AbsAlbumListFragmentViewBinder::class.java -> DefaultAlbumListFragmentViewBinder(fragment)
            AbsAlbumListItemViewBinder::class.java -> DefaultAlbumListItemViewBinder(fragment, viewType)
            AbsSelectedContainerViewBinder::class.java -> DefaultSelectedContainerViewBinder()
            AbsSelectedItemViewBinder::class.java -> DefaultSelectedItemViewBinder(fragment, viewType)
            AbsAlbumAssetFragmentViewBinder::class.java -> DefaultAlbumAssetFragmentViewBinder(fragment)
            AbsAlbumAssetItemViewBinder::class.java -> DefaultAlbumAssetItemViewBinder(fragment, viewType)
            else -> throw IllegalArgumentException("No view binder for " + type.name)
        }
        return binder as T
    }
}
