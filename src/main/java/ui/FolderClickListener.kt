package ui

import album.stats.PhotoEventLogger
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.c_2
import androidx.fragment.app.k_2
import click.ThrottledClickListener
import com.kwai.kibt.livepartner.game.R
import util.ViewUtils

class FolderClickListener(val host: AlbumFragment) : ThrottledClickListener() {

    override fun onClicked(v: View) {
        // Acts only when the header fragment is current and the host is ready.
        if (host.currentFragment() is AlbumHeaderFragment && host.ready) {
            val arrow = host.arrowView
            // Rotation 0 opens the folder, which turns the arrow to -180. Any other rotation
            // resets the preview instead.
            if (arrow != null && arrow.rotation == 0F) {
                if (host.arrowView != null && !host.folderOpened) {
                    host.headerViews().expandBar?.let { ViewUtils.setVisibility(it, View.INVISIBLE, true) }
                    host.arrowView?.animate()?.rotation(-180f)?.start()
                    host.headerViews().contentView?.visibility = View.VISIBLE
                    ViewUtils.setVisibility(host.headerViews().bottomBar, View.VISIBLE, true)
                    // The embedded list uses the child fragment manager; otherwise the activity's
                    // manager is used.
                    if (host.pageConfig.listConfig.embedInFragment) {
                        val fm = host.childFragmentManager as k_2
                        val transaction = c_2(fm)
                        transaction.k(R.anim.ksa_slide_in_from_bottom, R.anim.ksa_slide_out_to_bottom)
                        if (host.albumListFragment.isAdded) {
                            transaction.v(host.albumListFragment)
                        } else {
                            // When albumListFragment is not yet added, any fragment already under
                            // albumTag is first passed to the transaction.
                            val f2: Fragment? = host.childFragmentManager.findFragmentByTag(host.albumTag)
                            f2?.let { f -> transaction.i(f) }
                            transaction.h(
                                R.id.album_list_container, host.albumListFragment, host.albumTag, 1
                            )
                        }
                        transaction.e()
                        host.folderOpened = true
                    } else {
                        try {
                            val fma = host.activity?.supportFragmentManager
                            // With no activity, the transaction is null and every step below is
                            // skipped.
                            val transactiona = fma?.let { c_2(it as k_2) }
                            transactiona?.k(
                                R.anim.ksa_slide_in_from_bottom,
                                R.anim.ksa_slide_out_to_bottom
                            )
                            if (host.albumListFragment.isAdded) {
                                transactiona?.v(host.albumListFragment)
                            } else {
                                val f2: Fragment? = host.activity?.supportFragmentManager?.findFragmentByTag(host.albumTag)
                                f2?.let { transactiona?.i(it) }
                                transactiona?.h(
                                    R.id.album_list_container,
                                    host.albumListFragment,
                                    host.albumTag,
                                    1
                                )
                            }
                            transactiona?.e()
                        } catch (e: IllegalArgumentException) {
                            host.onIllegalArgument(e)
                        } catch (e: IllegalStateException) {
                            host.onIllegalState(e)
                        }
                        // Runs even when the transaction threw or was skipped, so folderOpened is
                        // set either way.
                        host.previewViewModel?.finishedLiveData?.k(true)
                        host.folderOpened = true
                    }
                }
                // Logged whenever the arrow is at rotation 0, including when the folder was
                // already open.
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
