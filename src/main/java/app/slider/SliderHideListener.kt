/*
 * Marks a SliderView as animating when an attached animator starts; on end it clears the flag and
 * sets the view INVISIBLE, so it keeps its layout space.
 */
package app.slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.velbeno.gifshow.slider.SliderView

class SliderHideListener(
        val slider: SliderView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        slider.isAnimating = false
        slider.visibility = View.INVISIBLE
    }

    override fun onAnimationStart(animator: Animator) {
        slider.isAnimating = true
    }
}
