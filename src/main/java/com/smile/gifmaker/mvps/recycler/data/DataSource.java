/*
 * Read access to a list of items by index, plus registration of listeners notified on data
 * changes.
 */
package com.smile.gifmaker.mvps.recycler.data;

import java.util.List;

import th.Item;

public interface DataSource<E extends Item> extends DataSourceChangedListener.ListenerHolder {
    /**
     * 大小
     */
    public int getSize();

    public List<E> getList();

    /**
     * 获取一个 数据
     */
    public E get(int index);
}
