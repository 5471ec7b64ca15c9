/*
 * Feeds two fixed lists to DiffUtil: sizes come from the lists, content equality from
 * Objects.equals, and item identity from ItemIdentity when both items implement it.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

@Deprecated
public class ListDiffCallback<MODEL> extends DiffUtil.Callback
{
  public final List<MODEL> newList;
  public final List<MODEL> oldList;

  public ListDiffCallback(List<MODEL> oldList, List<MODEL> newList)
  {
    this.oldList = oldList;
    this.newList = newList;
  }

  @Override
  public int getOldListSize()
  {
    return this.oldList.size();
  }

  @Override
  public int getNewListSize()
  {
    return this.newList.size();
  }

  @Override
  public boolean areContentsTheSame(int oldPosition, int newPosition)
  {
    return java.util.Objects.equals(this.oldList.get(oldPosition), this.newList.get(newPosition));
  }

  @Override
  public boolean areItemsTheSame(int oldPosition, int newPosition)
  {
    Object oldItem = this.oldList.get(oldPosition);
    Object newItem = this.newList.get(newPosition);
    // The old item decides only when both items implement ItemIdentity; any other pairing,
    // including null items, counts as the same item, so DiffUtil goes on to compare contents.
    if ((oldItem instanceof ItemIdentity)) {
      if ((newItem instanceof ItemIdentity))
        return ((ItemIdentity)oldItem).isSameItem(newItem);
    }
    return true;
  }
}
