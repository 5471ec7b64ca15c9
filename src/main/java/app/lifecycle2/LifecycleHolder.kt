package app.lifecycle2

import androidx.lifecycle.LifecycleOwner

/**
 * 持有一个 [T] 实例，子类可按需覆盖下面的回调
 */
abstract class LifecycleHolder<T> (val data: T) {

    /**
     * 默认不处理，子类可覆盖
     * @param owner 回调传入的对象
     */
    open fun onLifecycleChanged(owner: LifecycleOwner?) {}

    /**
     * 默认不处理，子类可覆盖
     */
    open fun onDetach() {}
}
