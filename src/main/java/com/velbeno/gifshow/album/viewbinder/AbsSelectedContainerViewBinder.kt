package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.TextView
import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * Binds the container of selected items at the bottom of the album screen.
 */
abstract class AbsSelectedContainerViewBinder : IAlbumViewBinder {

  // 已选容器（整条）
  var view: View? = null

  // 已选素材列表
  var recyclerView: AlbumSelectRecyclerView? = null

  // 已选数量
  var countText: TextView? = null
}
