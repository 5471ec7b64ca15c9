package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    val start: Int
        get() = first

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            // All empty ranges are equal, e.g. 1..0 equals 5..2.
            return isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last
        }
        return false
    }

    override fun hashCode(): Int {
        // A shared hash for empty ranges keeps hashCode consistent with equals.
        if (isEmpty()) return -1
        return (31 * first + last)
    }

    override fun toString(): String = "$first..$last"

    companion object {

        val EMPTY: IntRange = IntRange(1, 0)
    }
}
