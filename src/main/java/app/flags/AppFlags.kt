/*
 * Holds one nullable Boolean in a process-wide singleton; it stays null until assigned.
 */
package app.flags

object AppFlags {
    @JvmField
    var cachedFlag: Boolean? = null
}
