package scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the comment list following new lines, except while the user is dragging it.
 */
public class TypedArrayWrapper {
    public final RecyclerView recyclerView;

    public TypedArrayWrapper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** True while the user drags the list; new lines then wait. */
    public boolean isBlocked() {
        return recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
    }

    /** Shows the newest line. */
    public void scrollToBottom() {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        }
    }
}
