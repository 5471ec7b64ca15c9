package album.base

import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/** The album screens' view binders, under the name the list screens use. */
typealias ViewBinder = IAlbumViewBinder
