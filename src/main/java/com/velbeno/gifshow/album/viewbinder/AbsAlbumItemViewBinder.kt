/*
 * Base for the album grid item binders. It keeps the fragment and nullable itemView and viewHolder
 * slots, while the position argument is not stored. onBind does nothing.
 */
package com.velbeno.gifshow.album.viewbinder

import ui.adapter.BaseListAdapter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumItemViewBinder(val fragment: Fragment, position: Int) : IAlbumViewBinder {

  // 资源 view
  var itemView: View? = null

  // 资源 viewHolder
  var viewHolder: RecyclerView.ViewHolder? = null

  override fun <T, VH : RecyclerView.ViewHolder?> onBind(
    adapter: BaseListAdapter<T, VH>,
    position: Int,
    payloads: List<Any>,
    owner: LifecycleOwner?
  ) {
    // no-op
  }

  /**
   * Remembers the most recent holder, replacing any earlier one, so subclasses can reach the bound
   * cell.
   */
  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
    this.viewHolder = viewHolder
  }
}
