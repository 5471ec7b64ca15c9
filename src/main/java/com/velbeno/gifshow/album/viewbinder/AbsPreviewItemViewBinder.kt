/*
 * Base binder for one preview page. It holds nullable image slots (a subsampling view and a
 * zoomable view) and video slots (cover, seek bar, time and duration text). The fields are
 * @JvmField so Java code can read and write them directly. The position is kept as a val, and the
 * bind hooks do nothing.
 */
package com.velbeno.gifshow.album.viewbinder

import ui.adapter.BaseListAdapter
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.CompatZoomImageView
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder

abstract class AbsPreviewItemViewBinder(
  fragment: Fragment,
  val position: Int
) : IPreviewViewBinder {

  /**
   * 以下是图片资源相关的 view
   */

  // 预览图片容器
  @JvmField
  var imageView: SubsamplingScaleImageView? = null

  // 预览动态图容器
  @JvmField
  var zoomImageView: CompatZoomImageView? = null

  /**
   * 以下是视频资源相关的 view
   */

  // 预览视频封面
  @JvmField
  var coverImage: CompatImageView? = null

  // 预览视频时间轴
  @JvmField
  var seekBar: SeekBar? = null

  // 预览视频时间戳
  @JvmField
  var timeText: TextView? = null

  // 预览视频时长
  @JvmField
  var durationText: TextView? = null

  /**
   * Only imageView is recycled here; the zoom view and video views are left as they are.
   */
  override fun release() {
    imageView?.recycle()
  }

  /** The page's view is being dropped; nothing is kept by default. */
  open fun onUnbind() {
  }

  override fun <T, VH : RecyclerView.ViewHolder?> onBind(
    adapter: BaseListAdapter<T, VH>,
    position: Int,
    payloads: List<Any>,
    owner: LifecycleOwner?
  ) {
    // no-op
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
    // no-op
  }
}
