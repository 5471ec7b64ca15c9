/*
 * When the host lifecycle changes, shows the header's shield view and attaches
 * ConsumeTouchListener to it. The view is resolved lazily on first use; when it is null, nothing
 * happens.
 */
package ui

import android.view.View
import app.lifecycle2.LifecycleHolder

class TouchShieldPresenter(host: AlbumFragment) : LifecycleHolder<AlbumFragment>(host) {
    val shieldView = lazy { data.headerViews().shield }
    override fun onDetach() {}

    override fun onLifecycleChanged(owner: androidx.lifecycle.LifecycleOwner?) {
        shieldView.value?.visibility = View.VISIBLE
        shieldView.value?.setOnTouchListener(ConsumeTouchListener)
    }
}
