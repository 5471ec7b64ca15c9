/*
 * Supplies the folder list page: onCreateView inflates its layout without attaching it to the
 * container, and onViewCreated keeps only the list it finds in that root.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.kibt.livepartner.game.R

/** The album's folder list page: one list. */
class DefaultAlbumListFragmentViewBinder(fragment: Fragment) : AbsAlbumListFragmentViewBinder(fragment) {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.ksa_album_list_fragment, container, false)

  override fun onViewCreated(rootView: View) {
    recyclerView = rootView.findViewById(R.id.album_view_list)
  }
}
