/*
 * Contract that loads a stream of AlbumResult from either a fragment or an activity under a
 * permission string, and checks availability for a context. Only the fragment variant may return
 * null.
 */
package app.album

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

interface ResultLoader {
    fun loadFromFragment(fragment: Fragment, permission: String): Observable<AlbumResult>?
    fun loadFromActivity(activity: FragmentActivity, permission: String): Observable<AlbumResult>
    fun isAvailable(context: Context, permission: String): Boolean
}
