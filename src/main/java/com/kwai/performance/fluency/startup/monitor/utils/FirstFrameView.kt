package com.kwai.performance.fluency.startup.monitor.utils

import android.content.Context
import android.graphics.Canvas
import android.view.View

/**
 * An empty view that reports the first frame drawn: its listener runs once, after the first draw
 * of the window it was added to.
 */
class FirstFrameView(context: Context) : View(context) {
    private var listener: ((View) -> Unit)? = null
    private var drawn = false

    fun setOnFirstFrameListener(listener: (View) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!drawn) {
            drawn = true
            val callback = listener
            listener = null
            // Posted, so the listener may remove this view without disturbing the running draw.
            if (callback != null) {
                post { callback(this) }
            }
        }
    }
}
