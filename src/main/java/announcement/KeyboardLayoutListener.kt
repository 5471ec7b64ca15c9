/*
 * Runs on every layout pass of the activity's content view and moves the dialog's container above
 * the soft keyboard by setting its bottom margin. It reads the keyboard height once. It then
 * compares the content view's bottom with the visible window frame to decide whether a keyboard is
 * open.
 */
package announcement

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.util5.DensityUtils
import app.util7.ResourceUtils
import app.core2.ReflectionUtils
import views.ViewUtils

class KeyboardLayoutListener(val owner: AnnouncementBoardDialog, val contentView: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        owner.run {
            if (keyboardHeight == 0) {
                val activity: Context? = activity
                val density = activity?.resources?.displayMetrics?.densityDpi
                var height = -1
                // Reads the height through a reflected InputMethodManager method; any failure or
                // null result leaves -1.
                try {
                    val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    val visibleHeight = ReflectionUtils.invokeMethod(inputMethodManager, "getInputMethodWindowVisibleHeight") as Int?
                    if (visibleHeight != null) {
                        height = visibleHeight
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                keyboardHeight = height
            }
            val rect = Rect()
            contentView.getWindowVisibleDisplayFrame(rect)
            // This is the number of content-view pixels hidden below the visible frame, and more
            // than 200dp counts as an open keyboard. Example: bottom 2000 and frame bottom 1200
            // give 800, used as the margin when no height was read.
            val bottom = contentView.bottom - rect.bottom
            if (bottom > ResourceUtils.dpToPx(200f)) {
                // Without a read keyboard height, the hidden pixel count is used as the margin.
                val margin = if (keyboardHeight > 0) keyboardHeight else bottom
                // The margin is set only when it changes, so the next layout pass does not repeat
                // the update.
                if ((realContainer!!.layoutParams as ConstraintLayout.LayoutParams).bottomMargin != margin) {
                    ViewUtils.setMargins(realContainer, 0, 0, 0, margin)
                }
            } else if ((realContainer!!.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin != 0) {
                ViewUtils.setMargins(realContainer, 0, 0, 0, 0)
            }
            "initView: $bottom"
            return
        }
    }
}
