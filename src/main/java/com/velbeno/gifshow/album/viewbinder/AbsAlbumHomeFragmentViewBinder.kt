/*
 * Base binder for the album home page, with nullable slots for the scrollable container, the pager
 * that hosts the category and album lists, and the Discover tab content. Both bind hooks are
 * empty, and the fragment argument is not stored, so subclasses supply any behaviour.
 */
package com.velbeno.gifshow.album.viewbinder

import ui.adapter.BaseListAdapter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velbeno.gifshow.album.widget.ScrollableLayout
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumHomeFragmentViewBinder(fragment: Fragment) : IAlbumViewBinder {

  // 首页容器
  var scrollableLayout: ScrollableLayout? = null

  // 相册分类列表和相册列表的容器
  var viewPager: ViewPager? = null

  // Discover Tab 栏内容
  var tabContent: View? = null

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
