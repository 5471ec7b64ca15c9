package com.velbeno.gifshow.album.transition

/**
 * Both callbacks default to no-op, so implementers override only the phase they need.
 */
interface ITransitionListener {
  /**
   * 进入动画更新回调
   * @param progress 动画更新进度
   */
  fun onEnterAnimationUpdate(progress: Float) {}

  /**
   * 退出动画更新回调
   * @param progress 动画更新进度
   */
  fun onExistAnimationUpdate(progress: Float) {}
}
