/*
 * Lets a list item decide whether another object is the same item.
 */
package app.diff;

@Deprecated
public abstract interface ItemIdentity
{
  public abstract boolean isSameItem(Object other);
}
