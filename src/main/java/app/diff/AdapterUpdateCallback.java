package app.diff;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

@Deprecated
public class AdapterUpdateCallback
  implements t_2
{
  public final RecyclerView.g_2 adapter;
  public boolean hasChanges;
  public final RecyclerView recyclerView;

  public AdapterUpdateCallback(RecyclerView.g_2 adapter, RecyclerView recyclerView)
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

  public void a(int start, int count)
  {
    this.adapter.a.b(start, count);
  }

  /**
   * hasChanges only turns on here, when a change reported through b starts at 0. Nothing shown
   * turns it off again.
   */
  public void b(int start, int count)
  {
    this.adapter.a.d(start, count);
    boolean previous = this.hasChanges;
    boolean atTop;
    if (start == 0)
      atTop = true;
    else
      atTop = false;
    this.hasChanges = (previous | atTop);
  }

  public void c(int from, int to)
  {
    this.adapter.a.e(from, to);
  }

  public void d(int start, int count, Object payload)
  {
    this.adapter.a.c(start, count, payload);
  }
}
