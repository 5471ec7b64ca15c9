/*
 * Links a RecyclerView's scrolling to a slider. Each scroll moves the slider by the same delta,
 * and a downward scroll loads every remaining page unless the view model's finished flag is false.
 * Dragging shows the slider and cancels its hide runnable, while going idle schedules it. When
 * shouldShowGuide turns the slider into a guide with tip text, the hide waits guideHideDelay
 * instead of hideDelay.
 */
package app.slider

import album.stats.ScreenUtils
import androidx.recyclerview.widget.RecyclerView
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.slider.SliderPositionerLayout

class SliderScrollListener(
    val recyclerView: RecyclerView,
    val sliderLayout: SliderPositionerLayout
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        SliderPositionerLayout.scrollSliderBy(sliderLayout, dy)
        if (dy > 0) {
            // Only an explicit false (a scan still running) stops loading; a null value continues.
            if (SliderPositionerLayout.getViewModel(sliderLayout).finishedFlag.value == false) {
                return
            }
            // Load all remaining pages for the current media type.
            recyclerView.post {
                val viewModel = SliderPositionerLayout.getViewModel(sliderLayout)
                val mediaType = sliderLayout.mediaType
                viewModel.dataLoaded = true
                when (mediaType) {
                    0 -> {
                        while (viewModel.hasMoreAll) {
                            viewModel.loadAll()
                        }
                    }
                    1 -> {
                        while (viewModel.hasMoreImages) {
                            viewModel.loadImages()
                        }
                    }
                    2 -> {
                        while (viewModel.hasMoreVideos) {
                            viewModel.loadVideos()
                        }
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (sliderLayout.shouldShowGuide) {
                    val slider = sliderLayout.getSlider()
                    val guideText: String = recyclerView.context
                        .getString(R.string.ksalbum_quick_locator_guide_tip)

                    slider.displayMode = 0
                    slider.applyDisplayMode()
                    slider.setBackgroundResource(R.drawable.ksa_background_slider_normal)
                    slider.layoutParams.width =
                        ScreenUtils.getDimenPixels(R.dimen.ksa_bg_slider_guide_width)
                    slider.guideTextView?.text = guideText
                    sliderLayout.getSlider().show()
                    sliderLayout.isGuideShown = true
                    recyclerView.postDelayed(sliderLayout.hideRunnable, sliderLayout.guideHideDelay)
                } else {
                    recyclerView.postDelayed(sliderLayout.hideRunnable, sliderLayout.hideDelay)
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                SliderPositionerLayout.showSlider(sliderLayout)
                // Removing the pending hide keeps the slider from vanishing during the drag.
                recyclerView.removeCallbacks(sliderLayout.hideRunnable)
                // The flag is cleared first so the list's full offset from the top is applied to
                // the slider only once; later movement comes from each onScrolled dy.
                if (sliderLayout.needSyncOffset) {
                    val offset = recyclerView.computeVerticalScrollOffset()
                    sliderLayout.needSyncOffset = false
                    SliderPositionerLayout.scrollSliderBy(sliderLayout, offset)
                }
            }
        }
    }
}
