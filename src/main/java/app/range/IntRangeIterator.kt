package app.range

import java.util.NoSuchElementException

import kotlin.collections.IntIterator

class IntRangeIterator(first: Int, last: Int, step: Int) : IntIterator() {

    private val finalElement: Int = last
    /**
     * Empty when step points away from last, e.g. first=5, last=3, step=1.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step: Int = step
    private var next: Int = if (this.hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stopping on equality avoids overflow past Int.MAX_VALUE, but last must be reachable by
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
