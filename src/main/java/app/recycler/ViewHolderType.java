/*
 * Declares an empty interface whose type parameter must extend RecyclerView.ViewHolder.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderType<VH extends RecyclerView.ViewHolder> {
}
