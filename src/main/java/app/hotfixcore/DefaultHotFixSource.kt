package app.hotfixcore

/**
 * The primary hot-fix engine. Code patches cannot be loaded in this build, so it keeps the last
 * configuration it was given.
 */
class DefaultHotFixSource : HotFixSource {
    var lastConfig: String? = null

    override fun getName(): String = "default"

    override fun onConfig(json: String) {
        lastConfig = json
    }
}
