package util

import android.view.View

/** View helpers of the album screens. */
object ViewUtils {

    /** Sets a view's visibility; with animate, it fades in when shown and out before it is hidden. */
    @JvmStatic
    fun setVisibility(view: View?, visibility: Int, animate: Boolean) {
        if (view == null) return
        if (view.visibility == visibility) {
            if (visibility == View.VISIBLE) {
                view.animate().cancel()
                if (animate) view.animate().alpha(1f).setDuration(FADE_MS).start() else view.alpha = 1f
            }
            return
        }
        if (!animate) {
            view.visibility = visibility
            return
        }
        view.animate().cancel()
        if (visibility == View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(FADE_MS).start()
        } else {
            view.animate().alpha(0f).setDuration(FADE_MS).withEndAction {
                view.visibility = visibility
                view.alpha = 1f
            }.start()
        }
    }

    private const val FADE_MS = 200L
}
