package app.seq

import java.util.NoSuchElementException

internal class GeneratedSequence<T: Any>(private val seedFunction: () -> T?,
                                         private val nextFunction: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // Keeping -2 apart from -1 makes the seed run once and nextFunction run on every later
        // step.
        var state = -2 // -2 for not computed yet, -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        private fun calcNext() {
            // The first null ends the sequence, so seed 1 with next { if (it < 3) it + 1 else null
            // } gives 1, 2, 3.
            nextItem = if (state == -2) seedFunction() else nextFunction(nextItem!!)
            state = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0) calcNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem as T
            // nextItem is kept: the next value is computed from it
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) calcNext()
            return state == 1
        }
    }
}
