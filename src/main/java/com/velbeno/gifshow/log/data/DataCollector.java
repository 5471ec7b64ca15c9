/*
 * Contract for collectors that start with a result callback and stop later.
 */
package com.velbeno.gifshow.log.data;

public interface DataCollector<T> {

    interface OnCompleted<T> {
        void onCompleted(T severETypes);
    }

    void start(OnCompleted<T> onCompleted);

    void stop();
}
