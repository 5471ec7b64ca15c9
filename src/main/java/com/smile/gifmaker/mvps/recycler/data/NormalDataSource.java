/*
 * Data source backed by an ArrayList: add appends items and alter replaces them, and both then
 * notify through the mediator with false or true. getList returns the live list, so editing it
 * directly sends no notification.
 */
package com.smile.gifmaker.mvps.recycler.data;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.annotation.NonNull;
import th.Item;

/**
 *      <p>一个普通的数据源</p>
 */
public class NormalDataSource<E extends Item> implements DataSource<E> {
    public final List<E> mList = new ArrayList<>();
    public final ListenerMidiator mManager = new ListenerMidiator();

    @Override
    public int getSize() {
        return mList.size();
    }

    @Override
    public List<E> getList() {
        return mList;
    }

    @Override
    public E get(int index) {
        // An index at or past the size throws IllegalArgumentException here; a negative index
        // passes this check and ArrayList.get then throws IndexOutOfBoundsException.
        Preconditions.checkArgument(index < getSize(), "index 大小错误");
        return mList.get(index);
    }

    @Override
    public void registerDataChangedListener(DataSourceChangedListener l) {
        mManager.registerDataChangedListener(l);
    }

    @Override
    public void unregisterDataChangedListener(DataSourceChangedListener l) {
        mManager.unregisterDataChangedListener(l);
    }

    public void add(@NonNull Collection<? extends E> items) {
        mList.addAll(items);
        // Listeners are notified only after the list is updated, so they read the new contents.
        mManager.onDataChanged(false);
    }


    public void alter(@NonNull Collection<? extends E> items) {
        mList.clear();
        mList.addAll(items);
        mManager.onDataChanged(true);
    }
}
