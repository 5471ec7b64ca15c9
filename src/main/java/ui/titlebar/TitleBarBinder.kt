/*
 * Fills an activity's title bar: a left image button, a right slot that is either an image button
 * or a frame holding a text, and a title text. A resource id of zero or below hides the matching
 * slot as INVISIBLE, so the slot keeps its space. Any view that is missing from the layout is
 * skipped.
 */
package ui.titlebar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.kwai.kibt.livepartner.game.R

object TitleBarBinder {
    fun bindTitleBar(activity: Activity, leftRes: Int, rightRes: Int, titleRes: Int) {
        // A title id of zero or below gives null, which later shows as empty text.
        val title = if (titleRes > 0) activity.getString(titleRes) else null
        val leftView = activity.findViewById<View>(R.id.left_btn)
        val rightView: View? = activity.findViewById(R.id.right_btn)
        val titleTv = activity.findViewById<View>(R.id.title_tv)

        if (leftView != null) {
            // Precondition: left_btn must be an ImageButton, or this cast throws
            // ClassCastException.
            val leftButton = leftView as ImageButton
            if (leftRes > 0) {
                leftButton.setImageResource(leftRes)
                leftButton.visibility = View.VISIBLE
            } else {
                leftButton.visibility = View.INVISIBLE
            }
        }

        if (rightView is ImageButton) {
            if (rightRes > 0) {
                rightView.setImageResource(rightRes)
                rightView.visibility = View.VISIBLE
            } else {
                rightView.visibility = View.INVISIBLE
            }
        } else if (rightView is FrameLayout) {
            val rightTv = rightView.findViewById<TextView?>(R.id.right_tv)
            // The frame is hidden whenever right_tv is missing, even when rightRes is valid.
            if (rightTv != null && rightRes > 0) {
                rightTv.setText(rightRes)
                rightView.visibility = View.VISIBLE
            } else {
                rightView.visibility = View.INVISIBLE
            }
        }

        titleTv?.let {
            if (it is TextView) {
                // The title view stays visible even when its text is empty.
                if (title != null) it.text = title else it.text = ""
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }
    }
}
