/*
 * Item binder for a footer row; it adds only a nullable footerText slot to what
 * AbsAlbumItemViewBinder keeps.
 */
package com.velbeno.gifshow.album.viewbinder

import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class AbsAlbumFooterItemViewBinder(fragment: Fragment, position: Int) :
  AbsAlbumItemViewBinder(fragment, position) {

  var footerText: TextView? = null
}
