package app.seq

/**
 * A sequence that returns values through its iterator. The values are evaluated lazily, and the sequence
 * is potentially infinite.
 *
 * Sequence 最抽象的概念, 拥有 iterator 方法.
 */
interface Sequence<out T> {
    /**
     * The wrapping sequences here call this once per iterator they build and never share one.
     */
    operator fun iterator(): Iterator<T>
}
