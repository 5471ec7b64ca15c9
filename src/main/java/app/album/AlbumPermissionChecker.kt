/*
 * Implements ResultLoader by passing permission requests and checks on to KsAlbumPermissionUtils,
 * from either a fragment or an activity.
 */
package app.album

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import permission.KsAlbumPermissionUtils

class AlbumPermissionChecker : ResultLoader {
    override fun loadFromFragment(fragment: Fragment, permissionStr: String): Observable<AlbumResult>? {
        // Returns null when the fragment has no host activity, because the request needs a
        // FragmentActivity to run from.
        return fragment.activity?.let { KsAlbumPermissionUtils.requestPermission(it, permissionStr) }
    }

    override fun loadFromActivity(
        activity: FragmentActivity,
        permissionStr: String
    ): Observable<AlbumResult> {
        return KsAlbumPermissionUtils.requestPermission(activity, permissionStr)
    }

    override fun isAvailable(context: Context, permission: String): Boolean {
        return KsAlbumPermissionUtils.hasPermission(context, permission)
    }
}
