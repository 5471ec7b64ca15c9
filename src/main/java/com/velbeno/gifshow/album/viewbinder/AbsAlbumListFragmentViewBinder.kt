/*
 * Base binder for the album category page, with one nullable recyclerView slot for the album list
 * that subclasses assign. Both bind hooks are empty, and the fragment argument is not kept.
 */
package com.velbeno.gifshow.album.viewbinder

import ui.adapter.BaseListAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * 实现自定义相册分类 view 的管理
 */
abstract class AbsAlbumListFragmentViewBinder(fragment: Fragment) : IAlbumViewBinder {

  // 相册列表
  var recyclerView: RecyclerView? = null

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
    // no-op
  }

  override fun <T, VH : RecyclerView.ViewHolder?> onBind(
    adapter: BaseListAdapter<T, VH>,
    position: Int,
    payloads: List<Any>,
    owner: LifecycleOwner?
  ) {
    // no-op
  }
}
