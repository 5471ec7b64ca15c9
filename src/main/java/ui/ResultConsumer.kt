/*
 * RxJava consumer that refreshes the grid list when an OperationResult reports success and ignores
 * failures.
 */
package ui

import io.reactivex.functions.Consumer
import result.OperationResult

class ResultConsumer<T>(val fragment: AlbumGridFragment) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val result = value as OperationResult
        if (result.success) {
            fragment.refreshList()
        }
    }
}
