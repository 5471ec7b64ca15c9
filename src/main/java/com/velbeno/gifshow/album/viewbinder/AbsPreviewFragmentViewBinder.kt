/*
 * Base binder for the preview page, with nullable slots for the title, top and bottom bars, back
 * button, preview pager and loading view. onViewCreated is passed on to the nested
 * selectViewBinder when one is set. The bind hooks and release do nothing, and tabType is not
 * stored.
 */
package com.velbeno.gifshow.album.viewbinder

import ui.adapter.BaseListAdapter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.preview.PreviewViewPager
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder
import event.BackEvent

abstract class AbsPreviewFragmentViewBinder(
  val fragment: Fragment,
  tabType: Int,
) : IPreviewViewBinder {

  // 资源标题
  var titleText: TextView? = null

  // 顶部栏
  var topBar: View? = null

  // 底部栏
  var bottomBar: View? = null

  // 返回按钮
  var backView: View? = null

  // 预览工作区
  var previewPager: PreviewViewPager? = null

  // 加载视图
  var loadingView: View? = null

  // 选中视图控制
  var selectViewBinder: AbsPreviewSelectViewBinder? = null

  override fun onViewCreated(rootView: View) {
    selectViewBinder?.onViewCreated(rootView)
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

  override fun release() {
    // no-op
  }

  /**
   * Always reports the back event as not handled, so the caller's own back handling runs unless a
   * subclass overrides this.
   */
  override fun onBackPressed(event: BackEvent?): Boolean {
    return false
  }
}
