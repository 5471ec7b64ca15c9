/*
 * Returning true marks each event as handled, so the view's own touch handling does not run.
 */
package ui

import android.view.MotionEvent
import android.view.View

// Swallows every touch event
object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
