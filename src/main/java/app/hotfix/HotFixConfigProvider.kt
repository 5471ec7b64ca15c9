/*
 * Supplies a HotFixSolutionConfig holding no solutions, building a new one on each call.
 */
package app.hotfix

import app.hotfixcore.HotFixSolutionConfig

internal object HotFixConfigProvider: () -> HotFixSolutionConfig {
    override fun invoke(): HotFixSolutionConfig {
        return HotFixSolutionConfig(emptyList())
    }

}
