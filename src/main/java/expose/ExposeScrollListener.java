package expose;

import androidx.recyclerview.widget.RecyclerView;

import com.velbeno.gifshow.recycler.ExposeHelper;

/**
 * Keeps the exposure helper told of the list's scroll state; when the list comes to rest the
 * items queued while it moved are flushed.
 */
public class ExposeScrollListener extends RecyclerView.OnScrollListener {
    private final ExposeHelper<?> mHelper;

    public ExposeScrollListener(ExposeHelper<?> helper) {
        mHelper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        mHelper.scrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE && mHelper.exposeEnabled) {
            mHelper.scheduleFlush();
        }
    }
}
