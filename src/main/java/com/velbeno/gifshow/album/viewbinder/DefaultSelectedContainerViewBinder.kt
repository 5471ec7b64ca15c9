/*
 * Supplies the selected strip's views: onCreateView inflates the strip layout, and onViewCreated
 * stores the container found inside that root, not the root itself, as view, with the selected
 * list and the count text.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwai.kibt.livepartner.game.R

/** The selected strip: the number picked and the row of picked items. */
class DefaultSelectedContainerViewBinder : AbsSelectedContainerViewBinder() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.ksa_album_select_fragment, container, false)

  override fun onViewCreated(rootView: View) {
    view = rootView.findViewById(R.id.album_select_container)
    recyclerView = rootView.findViewById(R.id.album_selected_list)
    countText = rootView.findViewById(R.id.album_selected_count)
  }
}
