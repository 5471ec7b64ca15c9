/*
 * Supplies the album grid page's views: onCreateView inflates the asset page layout without
 * attaching it, then onViewCreated keeps that root as the content view and the list found inside
 * it.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.kibt.livepartner.game.R

/** A grid page of the album: the list of one media type's items. */
class DefaultAlbumAssetFragmentViewBinder(fragment: Fragment) : AbsAlbumAssetFragmentViewBinder(fragment) {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.ksa_album_asset_fragment, container, false)

  override fun onViewCreated(rootView: View) {
    contentView = rootView
    recyclerView = rootView.findViewById(R.id.album_view_list)
  }
}
