/*
 * Contract that reports whether an Intent can be built and then builds one from camera options and
 * a source; the built Intent may be null.
 */
package app.album

import android.app.Activity
import android.content.Intent
import com.velbeno.gifshow.album.util.CameraOptions

interface IntentFactory {
    fun canCreateIntent(): Boolean
    fun createIntent(activity: Activity, params: CameraOptions, source: String): Intent?
}
