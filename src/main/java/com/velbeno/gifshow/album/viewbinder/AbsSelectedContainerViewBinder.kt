package com.velbeno.gifshow.album.viewbinder

import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * Binds the container of selected items at the bottom of the album screen.
 */
abstract class AbsSelectedContainerViewBinder : IAlbumViewBinder
