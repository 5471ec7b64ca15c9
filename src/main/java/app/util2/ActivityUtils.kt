/*
 * Reports whether an activity is non-null and neither finishing nor destroyed.
 */
package app.util2

import android.app.Activity

object ActivityUtils {
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

}
