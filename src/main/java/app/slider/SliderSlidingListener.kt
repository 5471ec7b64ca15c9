/*
 * Turns slider drags into list scrolls. While sliding, it cancels auto-hide and batches slider
 * movement in accumulatedOffset, scrolling the RecyclerView by the scaled batch once it reaches
 * scrollThreshold; ending a slide schedules hiding after two seconds.
 */
package app.slider

import com.velbeno.gifshow.slider.SliderPositionerLayout
import com.velbeno.gifshow.slider.SliderView
import kotlin.math.roundToInt

class SliderSlidingListener(
    val layout: SliderPositionerLayout
) : SliderView.OnSliderStateChangedListener {

    var accumulatedOffset = 0f

    override fun onSlidingStart() {
        layout.isSliding = true
        SliderPositionerLayout.notifySlidingChanged(layout, true)
        SliderPositionerLayout.showSlider(layout)
    }

    override fun onSliding(translationY: Float, scrollY: Float) {
        layout.isSliding = true
        layout.removeCallbacks(layout.hideRunnable)
        val offset = accumulatedOffset
        val threshold = layout.scrollThreshold

        // Scroll the list only once the previously accumulated offset reached the threshold.
        if (!(offset >= threshold) && !(offset <= -threshold)) {
            accumulatedOffset = offset + translationY
        } else {
            // Example: with threshold 10, an accumulated 12, translation 3 and scale 4, the list
            // scrolls by 60 pixels and the offset resets to zero; the new translation counts even
            // though only the old value was tested.
            accumulatedOffset = offset + translationY
            val deltaY = accumulatedOffset * layout.transformRule.scale
            SliderPositionerLayout.getRecyclerView(layout).scrollBy(0, deltaY.roundToInt())
            accumulatedOffset = 0f
        }
    }

    override fun onSlidingEnd(finalScrollY: Float) {
        layout.isSliding = false
        layout.postDelayed(layout.hideRunnable, 2000L)
        SliderPositionerLayout.notifySlidingChanged(layout, false)
    }
}
