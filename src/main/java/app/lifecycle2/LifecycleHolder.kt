package app.lifecycle2

import androidx.lifecycle.k_2
import androidx.lifecycle.v_2

/**
 * 持有一个 [k_2] 实例，子类可按需覆盖下面的回调
 */
abstract class LifecycleHolder<T : k_2> (val data: T) {

    /**
     * 默认不处理，子类可覆盖
     * @param owner 回调传入的对象
     */
    open fun onLifecycleChanged(owner: v_2) {}

    /**
     * 默认不处理，子类可覆盖
     */
    open fun onDetach() {}
}
