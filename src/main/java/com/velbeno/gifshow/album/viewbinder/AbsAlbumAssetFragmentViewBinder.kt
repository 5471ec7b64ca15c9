/*
 * Base binder for the album asset selection page, with nullable slots for the content container,
 * asset list, album title, album cover, bottom bar and loading circle. Subclasses assign these
 * slots. Both IAlbumViewBinder bind hooks are empty here, so binding does nothing unless a
 * subclass overrides them. The fragment argument is not stored.
 */
package com.velbeno.gifshow.album.viewbinder

import ui.adapter.BaseListAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.widget.LoadingCircle
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * 实现自定义相册资源选择页面的 view 管理
 */
abstract class AbsAlbumAssetFragmentViewBinder(fragment: Fragment) : IAlbumViewBinder {

  // 父容器
  var contentView: View? = null

  // 资源列表
  var recyclerView: RecyclerView? = null

  // 相册标题
  var titleView: TextView? = null

  // 相册封面
  var coverView: ImageView? = null

  // 底部栏
  var bottomBar: LinearLayout? = null

  // 加载视图
  var loadingView: LoadingCircle? = null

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
