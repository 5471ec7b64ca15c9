package app.range

import java.util.NoSuchElementException

import kotlin.collections.LongIterator

class LongRangeIterator(first: Long, last: Long, step: Long) : LongIterator() {

    private val finalElement: Long = last
    /**
     * Empty when step points away from last, e.g. first=5, last=3, step=1.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step: Long = step
    private var next: Long = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Stopping on equality avoids overflow past Long.MAX_VALUE, but last must be reachable by
        // step.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
