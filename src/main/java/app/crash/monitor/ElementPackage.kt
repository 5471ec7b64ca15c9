package app.crash.monitor

/**
 * The app's providers of extra report fields for the crash monitor callback; a provider left null
 * leaves its field at the callback's default.
 */
class ElementPackage {
    var extraInfoProvider: (() -> String?)? = null
    var customMsgProvider: ((Int) -> Map<String, Any?>?)? = null
    var robustIdProvider: (() -> String?)? = null
    var robustPatchIdProvider: (() -> String?)? = null
    var robustPatchId2Provider: (() -> String?)? = null
    var launchedProvider: (() -> Boolean?)? = null
    var usageTimeProvider: (() -> Long?)? = null
}
