/*
 * Sets RecyclerView item insets along one axis: the first item gets firstOffset before it, every
 * other item gets spacing before it, and the last item also gets lastOffset after it. Orientation
 * 0 uses left/right; any other value uses top/bottom.
 */
package live.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目间隔.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
	
	// fields
	public final int orientation;
	public final int firstOffset;
	public final int lastOffset;
	public final int spacing;
	
	
	public ItemSpacingDecoration(int orientation, int firstOffset, int lastOffset, int spacing) {
		this.orientation = orientation;
		this.firstOffset = firstOffset;
		this.lastOffset = lastOffset;
		this.spacing = spacing;
	}
	
	// method: override
	@Override
	public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State context) {
		int count = parent.getAdapter().getItemCount();
		int pos = parent.getChildAdapterPosition(view);
		
		// With 3 items, firstOffset 8, spacing 4 and lastOffset 12, positions get 8/0, 4/0 and
		// 4/12 (before/after); a single item gets 8/12.
		int firstOffset = pos == 0? this.firstOffset : this.spacing;
		int lastOffset = pos == count - 1? this.lastOffset : 0;
		
		if (this.orientation == 0) {
			rect.left = firstOffset;
			rect.right = lastOffset;
			
		} else {
			rect.top = firstOffset;
			rect.bottom = lastOffset;
		}
	}
}
