/*
 * Binds list entries through one presenter per view type, with the view and presenter supplied by
 * subclass factories. onCreateViewHolder builds both, wraps them in a PresenterViewHolder and
 * keeps a weak reference to it. On each bind, the adapter copies the owning RecyclerFragment's
 * ExposeHelper onto the holder. It then tags the item view with an ExposeItem, enqueues that item
 * if the list is idle, and finally binds the presenter. destroyHolders later reaches every holder
 * that is still alive to destroy its presenter. The fragment field must be set by the owner, which
 * RecyclerFragment does in onViewCreated.
 */
package com.velbeno.gifshow.recycler;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.kibt.livepartner.game.R;
import fragment.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapter.PresenterAdapterBase;

public abstract class PresenterAdapter<T> extends PresenterAdapterBase<T> {
    /**
     * Weak references let holders be collected even though entries are never removed; entries
     * whose holder is gone are skipped in destroyHolders.
     */
    public final List<WeakReference<PresenterViewHolder<T>>> holders;
    public BaseFragment fragment;

    public PresenterAdapter() {
        new SparseArray<>();
        this.holders = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PresenterViewHolder<T> presenterViewHolder = (PresenterViewHolder)viewHolder;
        BaseFragment currentFragment = this.fragment;
        // When the owner is not a RecyclerFragment, the holder keeps whatever helper it had
        // before, which starts as null.
        if (currentFragment instanceof RecyclerFragment) {
            RecyclerFragment<T> fragment = (RecyclerFragment)currentFragment;
            presenterViewHolder.holder.exposeHelper = fragment.exposeHelper;
        }

        T item = this.getItem(position);
        ExposeHelper exposeHelper = presenterViewHolder.holder.exposeHelper;
        if (exposeHelper != null && exposeHelper.exposeEnabled) {
            View itemView = presenterViewHolder.presenter.view;
            ExposeHelper.ExposeItem<T> exposeItem = new ExposeHelper.ExposeItem<>();
            exposeItem.item = item;
            exposeItem.position = position;
            // The item and its position stay attached to the view under this tag key, so code that
            // reads the view's tags can recover them.
            itemView.setTag(R.id.tag_log_item_batch_show, exposeItem);
            // While the list is scrolling, the view is tagged but nothing is enqueued.
            if (exposeHelper.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                exposeHelper.enqueue(exposeItem, true);
            }
        }
        // Binding happens whether or not exposure tracking ran.
        presenterViewHolder.presenter.bind(item, presenterViewHolder.holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        PresenterViewHolder<T> presenterViewHolder = (PresenterViewHolder)viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.createView(parent, viewType);
        RecyclerPresenter<T> presenter = this.createPresenter(viewType);
        PresenterViewHolder<T> holder = new PresenterViewHolder(view, presenter);
        this.holders.add(new WeakReference(holder));
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView parent) {
        this.destroyHolders();
    }

    /**
     * Returns true if at least one presenter was destroyed. An IllegalStateException from one
     * presenter is printed and the loop goes on to the rest.
     */
    public boolean destroyHolders() {
        boolean destroyed = false;
        Iterator iterator = this.holders.iterator();
        while (iterator.hasNext()) {
            WeakReference<PresenterViewHolder<T>> holderRef = (WeakReference) iterator.next();
            PresenterViewHolder<T> viewHolder = holderRef.get();
            if (viewHolder != null) {
                try {
                    viewHolder.presenter.destroy();
                    destroyed = true;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        return destroyed;
    }

    public abstract RecyclerPresenter<T> createPresenter(int type);

    public abstract View createView(ViewGroup root, int type);
}
