/*
 * Records that media store content changed by setting a flag for callers to read. unregister
 * clears both flags and detaches from the app's content resolver.
 */
package ui

import album.stats.ScreenUtils
import android.database.ContentObserver
import android.os.Handler
import com.velbeno.utility.AppConstants

class MediaStoreObserver(handler: Handler?) : ContentObserver(handler) {

    var registered = false
    var changed = false

    fun unregister() {
        // A call made while not registered returns at once, so repeated calls detach only once.
        if (!registered) return
        registered = false
        changed = false
        AppConstants.LOG_FLAG
        ScreenUtils.getAppContext().contentResolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        AppConstants.LOG_FLAG
        changed = true
    }

}
