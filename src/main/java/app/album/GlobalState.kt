/*
 * Holds a single process-wide mutable timestamp, starting at 0. JvmField exposes it to Java as a
 * plain static field.
 */
package app.album

object GlobalState {
    @JvmField
    var timestamp = 0L
}
