package app.range

class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1) {

    val start: Long
        get() = first

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        if (other is LongRange) {
            // All empty ranges are equal, e.g. 1..0 equals 5..2.
            return isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last
        }
        return false
    }

    override fun hashCode(): Int {
        if (isEmpty()) return -1
        // Folds each Long's high and low halves together; for example, 0..1 hashes to 31*0+1 = 1.
        return (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()
    }

    override fun toString(): String = "$first..$last"

    companion object {

        val EMPTY: LongRange = LongRange(1, 0)
    }
}
