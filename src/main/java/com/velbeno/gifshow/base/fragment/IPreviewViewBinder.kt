package com.velbeno.gifshow.base.fragment

import event.BackEvent

/**
 * A view binder of the media preview screens; it may also take the back press.
 */
interface IPreviewViewBinder : IAlbumViewBinder {

  /** True when the binder consumed the back press. */
  fun onBackPressed(event: BackEvent?): Boolean = false
}
