/*
 * Pairs one item view with its presenter and an ExposeHolder. The constructor calls
 * presenter.create(view), so each presenter is created with its view exactly when the holder is
 * built. PresenterAdapter fills in the exposeHelper at bind time.
 */
package com.velbeno.gifshow.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public class PresenterViewHolder<T> extends RecyclerView.ViewHolder {
    @NonNull
    public final RecyclerPresenter<T> presenter;
    @NonNull
    public final ExposeHolder holder;

    public static class ExposeHolder {
        public ExposeHelper exposeHelper;

        public ExposeHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        }
    }

    public PresenterViewHolder(@NonNull View view, @NonNull RecyclerPresenter<T> presenter)  {
        super(view);
        this.presenter = presenter;
        this.presenter.create(view);
        this.holder = new ExposeHolder(this);
    }
}
