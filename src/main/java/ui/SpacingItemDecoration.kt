/*
 * Grid item decoration that gives items bottom spacing, first-row top spacing when includeTop is
 * set, and left spacing outside the first column.
 */
package ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int, val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    var hasHeader = false
    var includeTop = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)
        val type = parent.adapter?.getItemViewType(position)
        if (type == 5 || type == 4) {
            return
        }
        // With a header, positions shift down by one: for spanCount 3, adapter position 4 becomes
        // 3, which is in column 0, so its left offset is 0.
        if (hasHeader) {
            position -= 1
        }
        outRect.bottom = spacing
        if (includeTop && position < spanCount) {
            outRect.top = spacing
        }
        if (position % spanCount == 0) {
            outRect.left = 0
        } else {
            outRect.left = spacing
        }
    }
}
