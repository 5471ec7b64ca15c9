/*
 * A FlagChecker whose isReady always returns false.
 */
package app.album

class DefaultExperimentConfig : FlagChecker {
    override fun isReady() = false
}
