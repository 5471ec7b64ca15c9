/*
 * Base binder for the album page, with nullable references to the root view, the pager workspace,
 * the tab bar, the state container, and the empty, error, loading and bottom views. onViewCreated
 * and handle are passed on to the nested selectedContainer binder when one is set, so the
 * selected-items area follows the page. The bind hooks and release do nothing.
 */
package com.velbeno.gifshow.album.viewbinder

import ui.adapter.BaseListAdapter
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumFragmentViewBinder(fragment: Fragment) : IAlbumViewBinder {

  // 父容器
  var rootView: View? = null

  // 相册工作区
  var viewPager: ViewPager? = null

  // 相册 Tab 栏
  var tabBar: View? = null

  // 保存恢复态的容器
  var container: ViewGroup? = null

  // 空数据页面
  var emptyView: View? = null

  // 异常页面
  var errorView: View? = null

  // 首次进入加载页面
  var loadingView: View? = null

  // 底部区域视图控制
  var bottomView: View? = null

  // 已选中容器视图
  var selectedContainer: AbsSelectedContainerViewBinder? = null

  /**
   * Only the nested binder gets the root view; this class keeps no reference to it here.
   */
  override fun onViewCreated(rootView: View) {
    selectedContainer?.onViewCreated(rootView)
  }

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

  /**
   * The nested binder's result is ignored, so the Boolean comes only from the interface's default
   * handle.
   */
  override fun handle(owner: LifecycleOwner?): Boolean {
    selectedContainer?.handle(owner)
    return super.handle(owner)
  }

  override fun release() {
    // no-op
  }
}
