/*
 * In horizontal orientation, pre-measures every non-gone child against the parent's spec and sums
 * their widths plus start and end margins. It then sets the first visible TextView's maxWidth to
 * its own measured width plus whatever space is left over. A negative remainder therefore shrinks
 * that TextView. LinearLayout's normal measure runs afterwards with the new cap. Vertical
 * orientation is passed straight through.
 */
package com.velbeno.gifshow.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * In horizontal orientation, limits the max width of the first visible TextView
 * so that all visible children fit into the available width.
 */
class LiveTextViewLimitLinearlayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation == HORIZONTAL) {
            var measuredViewWidth = 0
            var textView: TextView? = null
            val viewCount = childCount
            // The usable width is the spec size minus horizontal padding.
            val viewCountWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

            if (viewCount > 0) {
                var i = 0
                while (i < viewCount) {
                    val view = getChildAt(i)
                    if (view.visibility != View.GONE) {
                        if (view is TextView && textView == null) {
                            textView = view
                            // Clears any cap from an earlier pass so this pre-measure sees the
                            // text's natural width.
                            textView.setMaxWidth(Integer.MAX_VALUE)
                        }
                        val layoutParams = view.layoutParams as LayoutParams
                        // Measures with no used width, so each child is measured as if it had the
                        // whole row.
                        measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0)
                        measuredViewWidth += view.measuredWidth + layoutParams.marginStart + layoutParams.marginEnd
                    }
                    i++
                }
            }

            textView?.let {
                val backwardWidth = viewCountWidth - measuredViewWidth
                // Example: 300 px available, children totalling 340 px, text 200 px gives maxWidth
                // 160. If nothing is visible or there is no TextView, no cap is set.
                it.maxWidth = backwardWidth + it.measuredWidth
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
