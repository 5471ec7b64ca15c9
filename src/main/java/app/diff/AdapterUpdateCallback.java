package app.diff;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListUpdateCallback;

@Deprecated
public class AdapterUpdateCallback
  implements ListUpdateCallback
{
  public final RecyclerView.Adapter adapter;
  public boolean hasChanges;
  public final RecyclerView recyclerView;

  public AdapterUpdateCallback(RecyclerView.Adapter adapter, RecyclerView recyclerView)
  {
    this.adapter = adapter;
    this.recyclerView = recyclerView;
  }

  // Retries on the next frame, at most three times, while a layout is being computed.
  public final void scrollToTop(final int attempt)
  {
    if (this.recyclerView == null)
      return;
    if (!this.recyclerView.isComputingLayout())
    {
      this.recyclerView.scrollToPosition(0);
      return;
    }
    // Starting at 0, checks run at attempts 0 through 3, and only attempts below 3 post another
    // try.
    if (attempt < 3)
      this.recyclerView.post(new Runnable()
      {
        public void run()
        {
          AdapterUpdateCallback.this.scrollToTop(1 + attempt);
        }
      });
  }

  @Override
  public void onInserted(int start, int count)
  {
    this.adapter.notifyItemRangeInserted(start, count);
  }

  /**
   * hasChanges only turns on here, when a change reported through onRemoved starts at 0. Nothing shown
   * turns it off again.
   */
  @Override
  public void onRemoved(int start, int count)
  {
    this.adapter.notifyItemRangeRemoved(start, count);
    boolean previous = this.hasChanges;
    boolean atTop;
    if (start == 0)
      atTop = true;
    else
      atTop = false;
    this.hasChanges = (previous | atTop);
  }

  @Override
  public void onMoved(int from, int to)
  {
    this.adapter.notifyItemMoved(from, to);
  }

  @Override
  public void onChanged(int start, int count, Object payload)
  {
    this.adapter.notifyItemRangeChanged(start, count, payload);
  }
}
