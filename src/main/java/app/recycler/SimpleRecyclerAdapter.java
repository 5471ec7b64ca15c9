/*
 * Declares an empty subclass of RecyclerView.m_2 with no members of its own.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecyclerAdapter extends RecyclerView.m_2 {
}
