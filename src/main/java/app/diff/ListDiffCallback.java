package app.diff;

import androidx.recyclerview.widget.k_2;

import java.util.List;

@Deprecated
public class ListDiffCallback<MODEL> extends k_2.b_2
{
  public final List<MODEL> newList;
  public final List<MODEL> oldList;

  public ListDiffCallback(List<MODEL> oldList, List<MODEL> newList)
  {
    this.oldList = oldList;
    this.newList = newList;
  }

  /**
   * Only when both items implement ItemIdentity does isSameItem decide. Otherwise every pair
   * counts as the same item.
   */
  public boolean a(int oldPosition, int newPosition)
  {
    Object oldItem = this.oldList.get(oldPosition);
    Object newItem = this.newList.get(newPosition);
    if ((oldItem instanceof ItemIdentity)) {
      if ((newItem instanceof ItemIdentity))
        return ((ItemIdentity)oldItem).isSameItem(newItem);
    }
    return true;
  }
}
