/*
 * Rethrows each received Throwable wrapped in a RuntimeException, so it propagates from wherever
 * accept runs.
 */
package ui

import io.reactivex.functions.Consumer

class ErrorThrower<T> : Consumer<Any> {
    override fun accept(e: Any) {
        val error = e as Throwable
        throw RuntimeException(error)
    }

    companion object {
        val instance = ErrorThrower<Any>()
    }
}
