package app.album

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

interface ResultLoader {
    fun loadFromFragment(fragment: Fragment, albumId: String): Observable<AlbumResult>?
    fun loadFromActivity(activity: FragmentActivity, albumId: String): Observable<AlbumResult>
    /**
     * This check is synchronous, unlike the two loaders, which emit results as Observables.
     */
    fun isAvailable(context: Context, albumId: String): Boolean
}
