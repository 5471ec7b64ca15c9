/*
 * Base binder for one row in the album category list, with nullable slots for the album name, item
 * count and cover image. It implements IAlbumViewBinder directly rather than extending
 * AbsAlbumItemViewBinder. So it keeps neither the fragment nor the view holder, and both bind
 * hooks do nothing.
 */
package com.velbeno.gifshow.album.viewbinder

import ui.adapter.BaseListAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * 实现自定义相册分类 item 的 view 管理
 * 具备条件：相册名称、相册Cover、相册资源数量
 */
abstract class AbsAlbumListItemViewBinder(
  fragment: Fragment,
  position: Int
) : IAlbumViewBinder {

  // 相册名称
  var nameText: TextView? = null

  // 相册资源数量
  var countText: TextView? = null

  // 相册封面
  var coverImage: CompatImageView? = null

  override fun <T, VH : RecyclerView.ViewHolder?> onBind(
    adapter: BaseListAdapter<T, VH>,
    position: Int,
    payloads: List<Any>,
    owner: LifecycleOwner?
  ) {
    // no-op
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
    // no-op
  }
}
