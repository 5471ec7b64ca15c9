/*
 * Item decoration that mirrors margins for right-to-left lists and otherwise defers to the base
 * spacing.
 */
package album.select

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import live.decoration.ItemSpacingDecoration

/**
 * Sets the item offsets for right-to-left layouts; other layout directions use the default spacing.
 */
class SelectedItemSpacingDecoration(spacing: Int, val firstMargin: Int, val lastMargin: Int, val middleMargin: Int)
    : ItemSpacingDecoration(spacing, firstMargin, lastMargin, middleMargin) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            val adapter: RecyclerView.Adapter<*> = parent.adapter!!
            val count = adapter.itemCount
            val position: Int = parent.getChildAdapterPosition(view)
            // In RTL the first item sits at the right edge. With three items, position 0 gets
            // right firstMargin, 1 gets right middleMargin, and 2 gets right middleMargin plus
            // left lastMargin. A single item gets both firstMargin and lastMargin.
            outRect.right = if (position == 0) firstMargin else middleMargin
            outRect.left = if (position == count - 1) lastMargin else 0
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

}
