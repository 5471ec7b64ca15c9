/*
 * Functional callback receiving start, end and cost milliseconds with a message.
 */
package app.thread

fun interface TimingCallback {
    fun report(startMs: Long, endMs: Long, costMs: Long, message: String)
}
