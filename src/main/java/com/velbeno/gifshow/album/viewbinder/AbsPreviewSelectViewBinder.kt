/*
 * Base binder for the translucent overlay on the preview page, with nullable top, middle and
 * bottom containers, a divider, and the list of selected assets. Subclasses assign these slots.
 * Both bind hooks are empty, and the fragment argument is not stored.
 */
package com.velbeno.gifshow.album.viewbinder

import ui.adapter.BaseListAdapter
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder

/**
 * 实现自定义预览页半透明遮罩的交互管理
 */
abstract class AbsPreviewSelectViewBinder(fragment: Fragment) : IPreviewViewBinder {

  // 顶部半遮罩容器
  var topContainer: ViewGroup? = null

  // 中间半遮罩容器
  var middleContainer: ViewGroup? = null

  // 底部半遮罩容器
  var bottomContainer: ViewGroup? = null

  // 底部半遮罩工具条
  var divider: View? = null

  // 预览已选中资源列表
  var selectRecyclerView: AlbumSelectRecyclerView? = null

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
