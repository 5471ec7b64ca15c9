package click

import android.os.SystemClock
import android.view.View

/** A click listener that takes one click and drops the ones that follow it within [INTERVAL_MS]. */
abstract class ThrottledClickListener : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onClicked(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < INTERVAL_MS) return
        lastClick = now
        onClicked(v)
    }

    companion object {
        const val INTERVAL_MS = 500L
    }
}
