/*
 * Once the fast-scroll slider attaches, this marks the AlbumGridFragment and registers a listener
 * that pauses and resumes image loading as the slider moves. Starting a slide collapses the parent
 * AlbumHomeFragment's extension, if an expand listener exists, and pauses loading. During a slide,
 * small offsets resume loading and large ones pause it. The end of a slide resumes it.
 */
package ui

import android.view.View
import android.widget.RelativeLayout
import app.ui.activity.AppContextHolder
import com.velbeno.gifshow.slider.SliderPositionerLayout
import com.velbeno.gifshow.slider.SliderView
import com.velbeno.utility.AppConstants

class SliderPositionListener(v: View,
                             lp: RelativeLayout.LayoutParams,
                             val owner: AlbumGridFragment,
                             extra: Int)
    : SliderPositionerLayout.OnSliderAttachListener {

    override fun onSliderAttached() {
        AppConstants.LOG_FLAG
        owner.sliderAttached = true
        // The listener is added only when the slider layout, its slider and its listener list are
        // all non-null; otherwise nothing is registered.
        owner.sliderLayout?.slider?.sliderStateListeners?.add(object : SliderView.OnSliderStateChangedListener {
            override fun onSliding(dy: Float, scrollY: Float) {
                // A step of 100 list pixels or less in either direction lets images load. Anything
                // further pauses loading.
                if (Math.abs(scrollY) <= 100) {
                    // For example, a scrollY of -80 resumes loading, while 150 or -101 pauses it.
                    AppContextHolder.configuration.imageLoader.resumeLoading(owner)
                } else {
                    AppContextHolder.configuration.imageLoader.pauseLoading(owner)
                }
            }

            override fun onSlidingEnd(finalScrollY: Float) {
                // The end of every slide resumes loading, whatever the final offset.
                AppContextHolder.configuration.imageLoader.resumeLoading(owner)
            }

            override fun onSlidingStart() {
                val homeFragment = owner.parentFragment
                // Only a parent of type AlbumHomeFragment is collapsed. With any other parent, or
                // with no expand listener, only the pause below happens.
                if (homeFragment is AlbumHomeFragment) ((homeFragment.extensionHolder.expandListener?.collapse()))

                AppContextHolder.configuration.imageLoader.pauseLoading(owner)
            }
        })
    }

}
