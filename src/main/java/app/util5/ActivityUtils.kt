/*
 * A single helper that checks an Activity before it is used; null counts as not alive.
 */
package app.util5

import android.app.Activity

object ActivityUtils {
  /**
   * activity对象销毁
   * 1、是否是未初始化对象
   * 2、isFinishing判断当前页面是否已经关闭了销毁的
   * 3、isDestroyed 判断当前页面是否已经回收了的
   */
  @JvmStatic
  fun isActivityAlive(activity: Activity?): Boolean {
    return activity != null && !activity.isFinishing && !activity.isDestroyed
  }
}
