package adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a plain item list; callers change items and then notify through notifier.
 */
public abstract class PresenterAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<T> items = new ArrayList<>();
    /** The adapter to notify about item changes: this one. */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> notifier = this;

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
