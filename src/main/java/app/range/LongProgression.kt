package app.range

/** Longs from [first] towards [last] by [step]; [LongRange] is the step-1 case. */
open class LongProgression(start: Long, endInclusive: Long, val step: Long) : Iterable<Long> {
    val first: Long = start
    val last: Long = endInclusive

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): LongIterator = LongRangeIterator(first, last, step)
}
