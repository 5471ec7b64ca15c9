/*
 * Contract for a single yes-or-no readiness check.
 */
package app.album

interface FlagChecker {
    fun isReady(): Boolean
}
