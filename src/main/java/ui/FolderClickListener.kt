/*
 * Throttled click handler that opens the album folder list when the header fragment is current and
 * the host is ready. If the arrow is at rotation 0 and the folder is not open, it hides the expand
 * bar, turns the arrow, shows the content and bottom bar, and shows or adds the album list
 * fragment with slide animations. The page config decides whether the host's child fragment
 * manager or the activity's is used. With the arrow turned it resets the preview instead.
 * folderOpened stops a second open.
 */
package ui

import album.stats.PhotoEventLogger
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import click.ThrottledClickListener
import com.kwai.kibt.livepartner.game.R
import util.ViewUtils

class FolderClickListener(val host: AlbumFragment) : ThrottledClickListener() {

    override fun onClicked(v: View) {
        if (host.currentFragment() is AlbumHeaderFragment && host.ready) {
            val arrow = host.arrowView
            // Any non-zero rotation, including one partway through the arrow animation, leads to
            // resetPreview.
            if (arrow != null && arrow.rotation == 0F) {
                // When the folder is already open nothing changes here, but the click is still
                // logged below.
                if (host.arrowView != null && !host.folderOpened) {
                    host.headerViews().expandBar?.let { ViewUtils.setVisibility(it, View.INVISIBLE, true) }
                    host.arrowView?.animate()?.rotation(-180f)?.start()
                    host.headerViews().contentView?.visibility = View.VISIBLE
                    ViewUtils.setVisibility(host.headerViews().bottomBar, View.VISIBLE, true)
                    if (host.pageConfig.listConfig.embedInFragment) {
                        val fm = host.childFragmentManager
                        val transaction = fm.beginTransaction()
                        transaction.setCustomAnimations(R.anim.ksa_slide_in_from_bottom, R.anim.ksa_slide_out_to_bottom)
                        // An added fragment is just shown; otherwise any fragment left under
                        // albumTag is removed first, so only one stays under that tag.
                        if (host.albumListFragment.isAdded) {
                            transaction.show(host.albumListFragment)
                        } else {
                            val previous: Fragment? = host.childFragmentManager.findFragmentByTag(host.albumTag)
                            previous?.let { f -> transaction.remove(f) }
                            transaction.add(
                                R.id.album_list_container, host.albumListFragment, host.albumTag
                            )
                        }
                        transaction.commit()
                        host.folderOpened = true
                    } else {
                        // Exceptions from the activity transaction go to the host; folderOpened
                        // and finishedFlag are set either way.
                        try {
                            val activityFragmentManager = host.activity?.supportFragmentManager
                            val activityTransaction = activityFragmentManager?.beginTransaction()
                            activityTransaction?.setCustomAnimations(
                                R.anim.ksa_slide_in_from_bottom,
                                R.anim.ksa_slide_out_to_bottom
                            )
                            if (host.albumListFragment.isAdded) {
                                activityTransaction?.show(host.albumListFragment)
                            } else {
                                val previous: Fragment? = host.activity?.supportFragmentManager?.findFragmentByTag(host.albumTag)
                                previous?.let { activityTransaction?.remove(it) }
                                activityTransaction?.add(
                                    R.id.album_list_container,
                                    host.albumListFragment,
                                    host.albumTag
                                )
                            }
                            activityTransaction?.commit()
                        } catch (e: IllegalArgumentException) {
                            host.onIllegalArgument(e)
                        } catch (e: IllegalStateException) {
                            host.onIllegalState(e)
                        }
                        (host.previewViewModel?.finishedFlag as MutableLiveData<Boolean>?)?.setValue(true)
                        host.folderOpened = true
                    }
                }
                PhotoEventLogger.logElementClick(
                    406,
                    "open_album_folder",
                    null,
                    null
                )
            } else {
                host.resetPreview()
            }
        }
    }
}
