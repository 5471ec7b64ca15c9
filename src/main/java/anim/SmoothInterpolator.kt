package anim

import android.view.animation.Interpolator

/** Eases in and out: slow at both ends, fastest in the middle (a smoothstep curve). */
class SmoothInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = input * input * (3f - 2f * input)
}
