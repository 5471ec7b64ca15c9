/*
 * Supplies one picked item's views: onCreateView inflates the same layout for every view type, and
 * onViewCreated finds the tappable preview area, the thumbnail and the delete button in it.
 * SelectedItemAdapter loads the thumbnail into previewImage.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.kibt.livepartner.game.R

/** A picked item in the selected strip: its thumbnail and a delete button. */
class DefaultSelectedItemViewBinder(fragment: Fragment, viewType: Int) : AbsSelectedItemViewBinder(fragment, viewType) {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.ksa_album_selected_item, container, false)

  override fun onViewCreated(rootView: View) {
    previewLayout = rootView.findViewById(R.id.selected_preview_layout)
    previewImage = rootView.findViewById(R.id.selected_preview_image)
    deleteView = rootView.findViewById(R.id.selected_delete)
  }
}
