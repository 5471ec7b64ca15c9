/*
 * Checks single runtime permissions for the album and wraps a request in an Observable whose
 * AlbumResult carries the permission, whether it is granted and whether a rationale should be
 * shown.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.album.AlbumResult
import io.reactivex.Observable

/**
 * Permission checks for the album: a granted permission is reported at once; otherwise the
 * system dialog is shown and the current state is reported.
 */
object KsAlbumPermissionUtils {
    const val REQUEST_CODE = 4133

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun requestPermission(activity: FragmentActivity, permission: String): Observable<AlbumResult> {
        // fromCallable defers the check and the request until subscription, and runs them on the
        // subscribing thread.
        return Observable.fromCallable {
            if (hasPermission(activity, permission)) {
                AlbumResult(permission, true, false)
            } else {
                // requestPermissions returns without waiting for the user's answer, so the grant
                // read just below is the state at that moment; the answer itself goes to the
                // activity's onRequestPermissionsResult under REQUEST_CODE.
                ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
                AlbumResult(
                    permission,
                    hasPermission(activity, permission),
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                )
            }
        }
    }
}
