package com.kwai.moved.ks_page.fragment

import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable

/**
 * Told when the album's media list has loaded, and given the album page's lifecycle events.
 */
interface KsAlbumIBaseFragmentEventListener {
    fun onFragmentLoadFinish()

    fun listenLifecycle(lifecycle: Observable<FragmentEvent>)
}
