package com.velbeno.gifshow.base.fragment

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.BaseListAdapter

/**
 * A view binder of the album screens: finds its views once the fragment's view exists, binds list
 * rows, and may handle the owner's events before it is released.
 */
interface IAlbumViewBinder {

  fun onViewCreated(rootView: View) {
  }

  fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
  }

  fun <T, VH : RecyclerView.ViewHolder?> onBind(
    adapter: BaseListAdapter<T, VH>,
    position: Int,
    payloads: List<Any>,
    owner: LifecycleOwner?
  ) {
  }

  /** True when the binder consumed the event. */
  fun handle(owner: LifecycleOwner?): Boolean = false

  fun release() {
  }
}
