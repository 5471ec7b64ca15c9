/*
 * Presents an inner RecyclerView adapter as its own. View types, holder creation, binding, the
 * item count, recycling and attach and detach calls all go straight to inner, so both adapters see
 * the same positions. When asked, an observer registered on inner repeats each of inner's change
 * notices on this adapter, so a RecyclerView showing the wrapper updates when inner's data
 * changes.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows another adapter's rows and passes its change notices on, so a list can later wrap extra
 * rows around them.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;

    /**
     * With forwardChanges false no observer is registered, so changes notified on inner alone
     * never reach a list that shows this wrapper; the wrapper must then be notified directly.
     */
    public WrapperAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> inner, boolean forwardChanges) {
        this.inner = inner;
        if (forwardChanges) {
            // Positions are forwarded unchanged because this adapter's count equals inner's, so
            // row n here is row n in inner.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        inner.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }
}
