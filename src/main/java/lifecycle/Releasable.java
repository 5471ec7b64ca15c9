/*
 * Callback that receives the lifecycle stream it was bound to when that lifecycle is destroyed.
 */
package lifecycle;

import io.reactivex.Observable;

/**
 * 用于给Activity或者Fragment释放持有的资源
 */
public interface Releasable {
    void release(Observable component);
}
