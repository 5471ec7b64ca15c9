/*
 * Extends AbsAlbumItemViewBinder with nullable slots for one asset cell: cover image, video
 * duration, size text, select mask and check box.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.kwai.oversea.widget.SizeAdjustableTextView
import format.TimeFormatter

/**
 * 实现自定义相册资源 item 的 view 管理
 */
abstract class AbsAlbumAssetItemViewBinder(fragment: Fragment, position: Int) :
  AbsAlbumItemViewBinder(fragment, position) {

  // 资源封面
  var coverImage: CompatImageView? = null

  // 资源视频时长
  var durationText: TextView? = null

  // 资源大小
  var sizeText: SizeAdjustableTextView? = null

  // 资源蒙层
  var selectMask: View? = null

  // 资源选中态
  var checkBox: View? = null

  /**
   * A negative duration clears the text instead of formatting it: -1 shows an empty string, while
   * 0 is passed to TimeFormatter. Nothing happens while durationText is null.
   */
  open fun setDurationText(duration: Long) {
    durationText?.text = if (duration >= 0) TimeFormatter.format(duration) else ""
  }
}
