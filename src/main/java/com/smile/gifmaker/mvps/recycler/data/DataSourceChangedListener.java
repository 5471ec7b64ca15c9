/*
 * Change callback: isAlter is true when the whole list was replaced and false when items were
 * appended.
 */
package com.smile.gifmaker.mvps.recycler.data;

import androidx.annotation.NonNull;

public interface DataSourceChangedListener {

    /**
     * 数据改变
     * @param isAlter 完全改变 就是替换
     */

    public void onDataChanged(boolean isAlter);

    /**
     * Implementations register and unregister DataSourceChangedListener instances for change
     * notifications.
     */
    public interface ListenerHolder {
        public void registerDataChangedListener(@NonNull DataSourceChangedListener listener);

        public void unregisterDataChangedListener(@NonNull DataSourceChangedListener listener);
    }
}
