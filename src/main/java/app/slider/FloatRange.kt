/*
 * A float interval whose equality treats every inverted range, where start exceeds end, as one
 * single value.
 */
package app.slider

class FloatRange(val start: Float, val end: Float) {
    val isInverted: Boolean
        get() = start > end

    // All inverted ranges are considered equal.
    override fun equals(other: Any?): Boolean {
        if (other is FloatRange) {
            if (isInverted && other.isInverted) {
                return true
            }
            return start == other.start && end == other.end
        }
        return false
    }

    override fun hashCode(): Int {
        // Inverted ranges all hash to -1 to match equals; others truncate 31*start+end, so 0..10
        // gives 10.
        return if (isInverted) -1 else (31 * start + end).toInt()
    }

    override fun toString(): String {
        return "$start..$end"
    }
}
