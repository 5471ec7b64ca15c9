/*
 * Holds what a hot-fix run needs: a fix version, the ordered hot-fix sources, and callbacks that
 * supply the solution config, the exception messages keyed by integer and the safe-mode entry
 * action.
 */
package app.hotfix

import app.hotfixcore.DefaultHotFixSource
import app.hotfixcore.FallbackHotFixSource
import app.hotfixcore.HotFixSolutionConfig
import app.hotfixcore.HotFixSource

/**
 * Store some callbacks which will be invoke at a proper time.
 *
 * @param hotFixers             hotFix策略.
 * @param safeModeEnterInvoker  进入安全模式时的回调.
 */
class HotFixConfig(
    val fixVersion: Int,
    val hotFixers: List<HotFixSource>,
    val hotFixConfigInvoker: () -> HotFixSolutionConfig,
    val exceptionMessagesInvoker: () -> Map<Int, List<String>>,
    val safeModeEnterInvoker: () -> Unit
) {
    /**
     * Mutable collector of the same values: fixVersion starts at 2, the sources start as default
     * then fallback, and each callback stays null until assigned.
     */
    class HotFixConfigBuilder {
        var fixVersion: Int = 2
        val hotFixers: MutableList<HotFixSource> =
            mutableListOf(DefaultHotFixSource(), FallbackHotFixSource())
        var hotFixConfigInvoker: (() -> HotFixSolutionConfig)? = null
        var exceptionMessagesInvoker: (() -> Map<Int, List<String>>)? = null
        var safeModeEnterInvoker: (() -> Unit)? = null
    }
}
