/*
 * Item binder for the take-photo cell, adding only a nullable cameraView slot.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import androidx.fragment.app.Fragment

abstract class AbsAlbumTakePhotoItemViewBinder(fragment: Fragment, position: Int) :
  AbsAlbumItemViewBinder(fragment, position) {

  var cameraView: View? = null
}
