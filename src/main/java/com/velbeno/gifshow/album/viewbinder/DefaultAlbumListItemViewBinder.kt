/*
 * Supplies a folder row's views: onCreateView inflates the row layout without attaching it, and
 * onViewCreated stores the cover image, folder name and item count views found in that root; the
 * root itself is not kept.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.kibt.livepartner.game.R

/** A folder row: cover, name and item count. */
class DefaultAlbumListItemViewBinder(fragment: Fragment, position: Int) : AbsAlbumListItemViewBinder(fragment, position) {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.ksa_album_list_item, container, false)

  override fun onViewCreated(rootView: View) {
    coverImage = rootView.findViewById(R.id.album_cover)
    nameText = rootView.findViewById(R.id.album_name)
    countText = rootView.findViewById(R.id.album_count)
  }
}
