/*
 * Supplies a grid cell's views: onCreateView inflates the cell layout without attaching it to the
 * container, and onViewCreated fills the base binder's fields from that root.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.kibt.livepartner.game.R

/** A grid cell: the item's thumbnail, a video's length and the selection mark. */
class DefaultAlbumAssetItemViewBinder(fragment: Fragment, position: Int) : AbsAlbumAssetItemViewBinder(fragment, position) {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.ksa_album_asset_item, container, false)

  /**
   * Takes the root as the item view and finds the cover, duration text and check box in it; the
   * ids must exist in the cell layout, or those fields stay null.
   */
  override fun onViewCreated(rootView: View) {
    itemView = rootView
    coverImage = rootView.findViewById(R.id.album_asset_cover)
    durationText = rootView.findViewById(R.id.album_asset_duration)
    checkBox = rootView.findViewById(R.id.album_asset_check)
  }
}
