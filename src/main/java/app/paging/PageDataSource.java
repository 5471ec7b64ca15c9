/*
 * Describes a paged source of items that loads, resets, notifies listeners and exposes its current
 * item list.
 */
package app.paging;

import java.util.List;

public abstract interface PageDataSource<PAGE, MODEL>
{
  public abstract void load();

  public abstract void reset();

  public abstract void addListener(PageListener listener);

  public abstract void removeListener(PageListener listener);

  public abstract List<MODEL> getItems();
}
