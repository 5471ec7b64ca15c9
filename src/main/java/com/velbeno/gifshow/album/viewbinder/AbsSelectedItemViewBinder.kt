package com.velbeno.gifshow.album.viewbinder

import android.view.View
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * 实现已选素材条中单个 item 的 view 管理
 */
abstract class AbsSelectedItemViewBinder(val fragment: Fragment, viewType: Int) : IAlbumViewBinder {

  // 预览区域（点击预览）
  var previewLayout: View? = null

  // 素材缩略图
  var previewImage: CompatImageView? = null

  // 删除按钮
  var deleteView: View? = null
}
