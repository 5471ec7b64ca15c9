package com.smile.gifmaker.mvps.recycler.data;

import c.NonNull2;

/**
 * isAlter true means the contents were replaced; false means items were appended.
 */
public interface DataSourceChangedListener {

    /**
     * 数据改变
     * @param isAlter 完全改变 就是替换
     */

    public void onDataChanged(boolean isAlter);

    /**
     * Lets callers subscribe and unsubscribe from change events.
     */
    public interface ListenerHolder {
        public void registerDataChangedListener(@NonNull2 DataSourceChangedListener listener);

        public void unregisterDataChangedLister(@NonNull2 DataSourceChangedListener listener);
    }
}
