/*
 * Item binder for a header row; it adds only a nullable headerText slot to what
 * AbsAlbumItemViewBinder keeps.
 */
package com.velbeno.gifshow.album.viewbinder

import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class AbsAlbumHeaderItemViewBinder(fragment: Fragment, position: Int) :
  AbsAlbumItemViewBinder(fragment, position) {

  var headerText: TextView? = null
}
