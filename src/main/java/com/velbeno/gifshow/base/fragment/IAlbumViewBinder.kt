package com.velbeno.gifshow.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.BaseListAdapter

/**
 * A view binder of the album screens: may make the view, finds its views once it exists, binds list
 * rows, and may handle the owner's events before it is released.
 */
interface IAlbumViewBinder {

  /** The binder's view, when it makes its own; null leaves the view to the host. */
  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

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
