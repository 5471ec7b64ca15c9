/*
 * RecyclerView adapter base that owns the item list and sends a matching fine-grained notification
 * for each add, remove, set and clear. Creating and binding view holders is left to subclasses.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> items = new ArrayList<T>();
    /**
     * Always true, so every mutating method except setItems notifies.
     */
    public final boolean notifyEnabled = true;

    public BaseListAdapter() {}

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BaseListAdapter<T, VH> addItem(@NonNull T item) {
        items.add(item);
        if (notifyEnabled) {
            if (items.size() > 0) {
                // The new item sits at the last index, e.g. adding a fourth item notifies position
                // 3.
                notifyItemInserted(items.size() - 1);
            }
        }
        return this;
    }

    public BaseListAdapter<T, VH> clearItems() {
        // The count is read before clearing so the removed range covers the old items; an empty
        // list notifies a zero-length range.
        int itemCount = items.size();
        items.clear();
        if (notifyEnabled) {
            notifyItemRangeRemoved(0, itemCount);
        }
        return this;
    }

    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public BaseListAdapter<T, VH> removeItem(int pos) {
        // An invalid pos throws IndexOutOfBoundsException from the list before any notification.
        items.remove(pos);
        if (notifyEnabled) {
            notifyItemRangeRemoved(pos, 1);
        }
        return this;
    }

    public BaseListAdapter<T, VH> setItem(int pos, @NonNull T item) {
        items.set(pos, item);
        if(notifyEnabled){
            notifyItemRangeChanged(pos,1,null);
        }
        return this;
    }

    /**
     * No notification is sent here, so the view updates only if the caller notifies; the elements
     * are copied into items, so later changes to itemList are not seen.
     */
    public void setItems(List<T> itemList) {
        if (itemList == null) {
            throw new IllegalArgumentException("can not set null list");
        }
        items.clear();
        items.addAll(itemList);
    }


}
