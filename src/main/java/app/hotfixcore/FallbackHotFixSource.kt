package app.hotfixcore

/**
 * The engine tried after the default one; like it, it keeps the last configuration given.
 */
class FallbackHotFixSource : HotFixSource {
    var lastConfig: String? = null

    override fun getName(): String = "fallback"

    override fun onConfig(json: String) {
        lastConfig = json
    }
}
